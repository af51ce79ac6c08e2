/*
 * Concrete binding for item_photo. The constructor gathers eighteen views in one pass, hands
 * sixteen to the parent and keeps the root and one more text view privately. It then clears the
 * binding tags and schedules the first bind. executeBindings sets font styles through
 * BaseActivity.setFont: light for the eight indicator views and regular for the private text view.
 * The instance lock guards a single dirty bit that invalidateAll sets, hasPendingBindings reads
 * and executeBindings clears.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public class ItemPhotoBindingImpl extends ItemPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The nine tagged views hold slots 1 to 9, so views found only by id are numbered from 10.
        // Each image sits just after its container, for example itemUserContainer2 at 12 and
        // userImage2 at 13.
        sViewsWithIds.put(R.id.userImage1, 10);
        sViewsWithIds.put(R.id.plusContainer, 11);
        sViewsWithIds.put(R.id.itemUserContainer2, 12);
        sViewsWithIds.put(R.id.userImage2, 13);
        sViewsWithIds.put(R.id.itemUserContainer3, 14);
        sViewsWithIds.put(R.id.userImage3, 15);
        sViewsWithIds.put(R.id.itemUserContainer4, 16);
        sViewsWithIds.put(R.id.userImage4, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: 0 is the root, 1 to 9 are the tagged TextViews, and 10 to 17 come from
        // the id map. The size has to cover the highest index in use, which is 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tagged slots alternate between a profile indicator and an edit indicator for each
        // photo: 1 and 2 for the first, 4 and 5 for the second. Slot 3, the private text view,
        // sits between them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            );
        // Tags are cleared only on the root and the nine tagged views; the containers and images
        // found by id keep whatever tags they carry.
        this.indicatorEdit1.setTag(null);
        this.indicatorEdit2.setTag(null);
        this.indicatorEdit3.setTag(null);
        this.indicatorEdit4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.profilePictureIndicator1.setTag(null);
        this.profilePictureIndicator2.setTag(null);
        this.profilePictureIndicator3.setTag(null);
        this.profilePictureIndicator4.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and calls requestRebind, so the fonts are applied on the next
        // pass without any action from the caller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step, so an invalidateAll that arrives
            // during the font calls leaves its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only flag, so all nine font calls run together on every pass that follows an
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.indicatorEdit1, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.indicatorEdit2, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.indicatorEdit3, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.indicatorEdit4, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView3, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.profilePictureIndicator1, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.profilePictureIndicator2, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.profilePictureIndicator3, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.profilePictureIndicator4, "light");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
