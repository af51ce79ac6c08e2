/*
 * Builds the concrete binding for item_user_photo_request. The public constructor walks the
 * inflated tree once with mapBindings and fills a 36-slot array: slot 0 is the root, and slots 1
 * to 35 are the views listed in sViewsWithIds. The private constructor then hands those slots to
 * the parent's fields. No variable or observable field is handled, so the dirty-flag methods only
 * do bookkeeping. invalidateAll sets bit 0x1 and asks for a rebind, and executeBindings clears the
 * flags without touching any view.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public class ItemUserPhotoRequestBindingImpl extends ItemUserPhotoRequestBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The private constructor reads slots by
     * these numbers. Changing a number here without changing the matching bindings index puts the
     * wrong view in a field, or throws ClassCastException when the types differ.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_user_container1, 1);
        sViewsWithIds.put(R.id.image1, 2);
        sViewsWithIds.put(R.id.name1Container, 3);
        sViewsWithIds.put(R.id.onlineBullet1, 4);
        sViewsWithIds.put(R.id.name1, 5);
        sViewsWithIds.put(R.id.firstLine1, 6);
        sViewsWithIds.put(R.id.onStatus1, 7);
        sViewsWithIds.put(R.id.pendingContainer1, 8);
        sViewsWithIds.put(R.id.accept1Container, 9);
        sViewsWithIds.put(R.id.accept1Icon, 10);
        sViewsWithIds.put(R.id.accept1, 11);
        sViewsWithIds.put(R.id.deny1Container, 12);
        sViewsWithIds.put(R.id.deny1Icon, 13);
        sViewsWithIds.put(R.id.deny1, 14);
        sViewsWithIds.put(R.id.acceptedContainer, 15);
        sViewsWithIds.put(R.id.removeAccess1Icon, 16);
        sViewsWithIds.put(R.id.removeAccess1, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.item_user_container2, 19);
        sViewsWithIds.put(R.id.image2, 20);
        sViewsWithIds.put(R.id.name2Container, 21);
        sViewsWithIds.put(R.id.onlineBullet2, 22);
        sViewsWithIds.put(R.id.name2, 23);
        sViewsWithIds.put(R.id.firstLine2, 24);
        sViewsWithIds.put(R.id.onStatus2, 25);
        sViewsWithIds.put(R.id.pendingContainer2, 26);
        sViewsWithIds.put(R.id.accept2Container, 27);
        sViewsWithIds.put(R.id.accept2Icon, 28);
        sViewsWithIds.put(R.id.accept2, 29);
        sViewsWithIds.put(R.id.deny2Container, 30);
        sViewsWithIds.put(R.id.deny2Icon, 31);
        sViewsWithIds.put(R.id.deny2, 32);
        sViewsWithIds.put(R.id.acceptedContainer2, 33);
        sViewsWithIds.put(R.id.removeAccess2Icon, 34);
        sViewsWithIds.put(R.id.removeAccess2, 35);
    }
    /**
     * Holds the root RelativeLayout from slot 0. The parent class has no public field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemUserPhotoRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must cover the largest slot, 35, plus slot 0 for the root, which gives 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ItemUserPhotoRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each index is the slot for that field's
        // id. For example, R.id.accept1 maps to 11, so bindings[11] fills the first argument,
        // accept1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[34]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag. setRootTag then records this binding on the root, so a later bind
        // on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so executeBindings runs at least once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this class uses, so plain assignment loses nothing.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until the next executeBindings, because only
            // executeBindings resets the flags to 0.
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
        // With a local field count of 0, no field is registered, so every change notice reports
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the same lock as invalidateAll, so a flag set on
        // another thread is not lost between the read and the reset. There is nothing to apply to
        // the views afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
