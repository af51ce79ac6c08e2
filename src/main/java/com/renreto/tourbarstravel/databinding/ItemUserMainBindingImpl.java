/*
 * Concrete main-row binding. Sixteen id-bearing views get slots 1 to 16 from a static table.
 * mapBindings fills a 17-slot array with the root LinearLayout at slot 0, and the private
 * constructor passes the slots on in the parent's parameter order. Nothing is bound by expression,
 * so the dirty bit set by invalidateAll is only cleared by executeBindings and only affects what
 * hasPendingBindings reports.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public class ItemUserMainBindingImpl extends ItemUserMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 8 are the first card and 9 to 16 the second, in matching order, so slot n and
        // slot n plus 8 are the same view on the two cards.
        sViewsWithIds.put(R.id.itemUserContainer1, 1);
        sViewsWithIds.put(R.id.userImage1, 2);
        sViewsWithIds.put(R.id.vipIcon1, 3);
        sViewsWithIds.put(R.id.onStatus1, 4);
        sViewsWithIds.put(R.id.sendMessage1, 5);
        sViewsWithIds.put(R.id.userName1, 6);
        sViewsWithIds.put(R.id.userOnline1, 7);
        sViewsWithIds.put(R.id.userLocation1, 8);
        sViewsWithIds.put(R.id.itemUserContainer2, 9);
        sViewsWithIds.put(R.id.userImage2, 10);
        sViewsWithIds.put(R.id.vipIcon2, 11);
        sViewsWithIds.put(R.id.onStatus2, 12);
        sViewsWithIds.put(R.id.sendMessage2, 13);
        sViewsWithIds.put(R.id.userName2, 14);
        sViewsWithIds.put(R.id.userOnline2, 15);
        sViewsWithIds.put(R.id.userLocation2, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemUserMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the top slot, 16, plus one for the root slot. A new id in the table needs this
        // count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemUserMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical parent constructor rather than slot order. For
        // example, userLocation1 sits in slot 8 but is the ninth argument.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // The flags are cleared under the lock, and with no bindings to apply the method ends
            // here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
