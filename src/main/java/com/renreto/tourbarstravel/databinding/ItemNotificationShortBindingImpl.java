/*
 * Concrete binding for item_notification_short. It finds four views and passes three to the
 * parent; on each pending bind it sets the message text's font style to regular through
 * BaseActivity.setFont. The image and the container are reached by id only and get no bound work.
 * A single dirty bit, set by invalidateAll and cleared by executeBindings under the instance lock,
 * decides whether a bind is pending.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public class ItemNotificationShortBindingImpl extends ItemNotificationShortBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id take the slots after the one tagged view: messageText is slot 1, so
        // topContainer gets 2 and messageImage gets 3.
        sViewsWithIds.put(R.id.topContainer, 2);
        sViewsWithIds.put(R.id.messageImage, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemNotificationShortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, messageText 1, topContainer 2, messageImage 3. Here the root is a
        // RelativeLayout, while topContainer is a LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNotificationShortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings, so the font is applied
        // without any action from the caller.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only flag and every invalidation sets it, so the font call runs once for each
        // invalidation that is followed by a bind pass.
        if ((dirtyFlags & 0x1L) != 0) {
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.messageText, "regular");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
