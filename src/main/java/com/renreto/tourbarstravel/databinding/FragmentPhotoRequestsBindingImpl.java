/*
 * Builds FragmentPhotoRequestsBinding from the fragment_photo_requests tree and applies fonts to
 * two private text views and the placeholder. mapBindings fills 8 slots: slots 0 to 3 come from
 * layout tags and slots 4 to 7 from the ids in sViewsWithIds. The two TextViews in slots 1 and 2
 * have no public field and are reached only here for styling. invalidateAll, hasPendingBindings
 * and executeBindings share one dirty bit under the object's lock.
 */
package com.renreto.tourbarstravel.databinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentPhotoRequestsBindingImpl extends FragmentPhotoRequestsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The container, both buttons and the list are found by id into slots 4 to 7.
        sViewsWithIds.put(R.id.allContainer, 4);
        sViewsWithIds.put(R.id.acceptAllButton, 5);
        sViewsWithIds.put(R.id.denyAllButton, 6);
        sViewsWithIds.put(R.id.photoRequestsRecyclerview, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The private TextViews in slots 1 and 2 are held only so executeBindings can style them;
     * callers of the binding cannot reach them.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentPhotoRequestsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoRequestsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in superclass parameter order: slot 5 (acceptAllButton) first, slot 7 (the list)
        // last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on slots 0 to 3, the tag-found views, only.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.noDataPlaceholder.setTag(null);
        setRootTag(root);
        // Schedules the first and only font pass by setting bit 0.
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
            // Nonzero means a font pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ignores the id and value and reports true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields exist, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock keeps an overlapping invalidateAll from being
            // dropped.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Regular style key for the two unexposed text views and light for the placeholder.
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView1, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView2, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.noDataPlaceholder, "light");
        }
    }

    /**
     * All ones until the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
