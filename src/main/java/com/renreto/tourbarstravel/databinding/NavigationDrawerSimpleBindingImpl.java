/*
 * Builds the concrete binding for navigation_drawer_simple. The constructor fills a 4-slot array:
 * slot 0 is the root, 1 is title, 2 is counter, and 3 is rotation, the only slot found through
 * sViewsWithIds. When executeBindings sees bit 0x2, it passes "base" to BaseActivity.setFont for
 * title and counter. invalidateAll sets exactly that bit. setVariable routes id 12 to
 * setCurrentItem, which only stores the item.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.navigationDrawer.NavigationItem;

public class NavigationDrawerSimpleBindingImpl extends NavigationDrawerSimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only rotation is found by id. Slots 1 and 2 are found through their tags.
        sViewsWithIds.put(R.id.rotation, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NavigationDrawerSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NavigationDrawerSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag used to locate counter. title and the root are cleared the same way
        // below.
        this.counter.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so the fonts are applied after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is the bit executeBindings checks before applying
                // fonts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the generated variable id of currentItem
        if (12 == variableId) {
            // A null variable passes through the cast. A value of any other type throws
            // ClassCastException.
            setCurrentItem((NavigationItem) variable);
        }
        else {
            // Any other id is reported as not handled, and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentItem(@Nullable com.renreto.tourbarstravel.navigationDrawer.NavigationItem CurrentItem) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads mCurrentItem, so this call changes no view.
        this.mCurrentItem = CurrentItem;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags equal 0x2, and 0x2 & 0x2 is nonzero, so both fonts are
        // set. If only bit 0x1 were set, 0x1 & 0x2 would be 0, and nothing would be applied.
        if ((dirtyFlags & 0x2L) != 0) {
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.counter, "base");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.title, "base");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
