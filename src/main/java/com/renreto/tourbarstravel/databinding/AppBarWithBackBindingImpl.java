/*
 * Binds app_bar_with_back by collecting its root RelativeLayout and two tagged TextViews, then
 * applying fonts through BaseActivity.setFont on a rebind pass: "regular" for the back button and
 * "medium" for the title. With no variables or observed fields, a single dirty bit is the whole
 * state. The constructor's call to invalidateAll sets the bit and requests a rebind, and
 * executeBindings consumes the bit.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renreto.tourbarstravel.R;

public class AppBarWithBackBindingImpl extends AppBarWithBackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Empty because both TextViews and the root are located by binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AppBarWithBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots are filled: the root at 0, the back button at 1 and the title at 2, as the casts
        // below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppBarWithBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that identified the views during mapping.
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarTitle.setTag(null);
        // Records the binding on the root view for later retrieval from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just bit 0, the only defined flag, which also replaces the all-ones start
                // value.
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
        // Accepts any id without storing anything, since there are no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed atomically under the lock, so an invalidateAll during
            // the pass leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True on the first pass because of the all-ones start value, and afterwards only when
        // invalidateAll has run since the last pass.
        if ((dirtyFlags & 0x1L) != 0) {

            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.backButton, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.toolbarTitle, "medium");
        }
    }
    /**
     * Every bit starts set so that the first pass cannot skip the font step.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
