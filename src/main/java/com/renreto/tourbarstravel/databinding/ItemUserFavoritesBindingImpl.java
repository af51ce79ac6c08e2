/*
 * Concrete favorites-row binding. A static table gives each of the 22 id-bearing views a slot from
 * 1 to 22. mapBindings fills an array of 23 with the root LinearLayout in slot 0, and the private
 * constructor hands the slots to the parent in its parameter order. No expressions or variables
 * are bound, so executeBindings only consumes the dirty bit. The bit therefore matters only for
 * hasPendingBindings, which reports true from construction until the first pass runs.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public class ItemUserFavoritesBindingImpl extends ItemUserFavoritesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 11 belong to the first card and 12 to 22 to the second. Each half lists the
        // same eleven ids in the same order, so slot n and slot n plus 11 are the matching views
        // of the two cards.
        sViewsWithIds.put(R.id.itemUserContainer1, 1);
        sViewsWithIds.put(R.id.image1, 2);
        sViewsWithIds.put(R.id.vipIcon1, 3);
        sViewsWithIds.put(R.id.onStatus1, 4);
        sViewsWithIds.put(R.id.removeFavorites1, 5);
        sViewsWithIds.put(R.id.sendMessage1, 6);
        sViewsWithIds.put(R.id.name1, 7);
        sViewsWithIds.put(R.id.firstLine1, 8);
        sViewsWithIds.put(R.id.lastVisited1, 9);
        sViewsWithIds.put(R.id.secondLine1, 10);
        sViewsWithIds.put(R.id.numVisits1, 11);
        sViewsWithIds.put(R.id.itemUserContainer2, 12);
        sViewsWithIds.put(R.id.image2, 13);
        sViewsWithIds.put(R.id.vipIcon2, 14);
        sViewsWithIds.put(R.id.onStatus2, 15);
        sViewsWithIds.put(R.id.removeFavorites2, 16);
        sViewsWithIds.put(R.id.sendMessage2, 17);
        sViewsWithIds.put(R.id.name2, 18);
        sViewsWithIds.put(R.id.firstLine2, 19);
        sViewsWithIds.put(R.id.lastVisited2, 20);
        sViewsWithIds.put(R.id.secondLine2, 21);
        sViewsWithIds.put(R.id.numVisits2, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemUserFavoritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot, 22, plus one. Adding an id to the table means raising this count
        // so the new slot stays inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemUserFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor, not the slot numbers. For example, the first
        // argument, firstLine1, comes from slot 8, and the second, firstLine2, from slot 19, which
        // is 8 plus 11.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root needs its mapping tag cleared, since every other view was found through
        // its id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind; with nothing to bind, that pass only clears
        // the bit again.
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
