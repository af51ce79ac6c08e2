/*
 * Concrete binding for item_membership: it sorts the layout's views into a thirteen-slot array,
 * hands twelve of them to the parent, and applies fonts to the six text views on each rebind. The
 * six containers and images are found by id, while the six texts fill slots 1 to 6 without an id.
 * The constructor clears the tags of the root and the texts, sets dirty bit 0x1 and requests a
 * rebind. executeBindings drains the flags under the lock and sets the fonts when bit 0x1 was set.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public class ItemMembershipBindingImpl extends ItemMembershipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item1Container, 7);
        sViewsWithIds.put(R.id.item1ContainerBack, 8);
        sViewsWithIds.put(R.id.typeImage1, 9);
        sViewsWithIds.put(R.id.item2Container, 10);
        sViewsWithIds.put(R.id.item2ContainerBack, 11);
        sViewsWithIds.put(R.id.typeImage2, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMembershipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemMembershipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: for example, name1 is slot 2 while type1 is
        // slot 1. Each cast must use the slot of the matching view, not its position in this list.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name1.setTag(null);
        this.name2.setTag(null);
        this.price1.setTag(null);
        this.price2.setTag(null);
        this.type1.setTag(null);
        this.type2.setTag(null);
        setRootTag(root);
        // The all-ones initial flags give way to 0x1 and a rebind is scheduled, so the first pass
        // sets all six fonts.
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
        if ((dirtyFlags & 0x1L) != 0) {
            // Names and types of both entries get the regular style and prices get the light one.
            // All six are set together because a single flag covers them.
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.name1, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.name2, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.price1, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.price2, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.type1, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.type2, "regular");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
