/*
 * Builds the concrete binding for members_search_view. The public constructor fills an 18-slot
 * array. Slot 0 is the root, which becomes searchGlobalContainer. Slots 1 to 4 are four TextViews
 * with no public field. Slots 5 to 17 come from sViewsWithIds. The only binding work is passing
 * "medium" to BaseActivity.setFont for those four TextViews. executeBindings does this whenever it
 * finds bit 0x1 set, which invalidateAll arranges.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public class MembersSearchViewBindingImpl extends MembersSearchViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Numbering starts at 5 because slots 0 to 4 hold the root and the four TextViews found
     * without an id entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_main_container, 5);
        sViewsWithIds.put(R.id.gender, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.age, 8);
        sViewsWithIds.put(R.id.height, 9);
        sViewsWithIds.put(R.id.language, 10);
        sViewsWithIds.put(R.id.lookingFor, 11);
        sViewsWithIds.put(R.id.sortBy, 12);
        sViewsWithIds.put(R.id.eyes, 13);
        sViewsWithIds.put(R.id.hair, 14);
        sViewsWithIds.put(R.id.bodyType, 15);
        sViewsWithIds.put(R.id.clearFiltersButton, 16);
        sViewsWithIds.put(R.id.searchButton, 17);
    }
    /**
     * These four TextViews have no public field. They exist only to receive the font call in
     * executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public MembersSearchViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover indexes 0 through 17, the largest number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MembersSearchViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes to searchGlobalContainer. Id-based slots, such as gender at 6,
        // fill the remaining fields.
        super(bindingComponent, root, 0
            , (com.appyvet.materialrangebar.RangeBar) bindings[8]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[13]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[6]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[14]
            , (com.appyvet.materialrangebar.RangeBar) bindings[9]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[10]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[11]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[12]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tag that was used to locate this slot. The same is done for each of the four
        // TextViews.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // The root also held a tag, so it is cleared before setRootTag records this binding on it.
        this.searchGlobalContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag executeBindings tests, so setting just it is enough to
                // make the fonts reapply.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flags to 0.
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
        // No observable fields are registered, so every change notice reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and resets them under the lock, so concurrent calls to
        // invalidateAll are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, right after construction the flags equal 0x1L, and 0x1 & 0x1 is nonzero, so
        // all four fonts are set. A second pass with no new invalidateAll sees 0, and nothing is
        // applied.
        if ((dirtyFlags & 0x1L) != 0) {
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView1, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView2, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView3, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView4, "medium");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
