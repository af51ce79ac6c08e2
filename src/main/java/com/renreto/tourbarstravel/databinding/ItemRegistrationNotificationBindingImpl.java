/*
 * Concrete binding for item_registration_notification that records the root, a TextView without a
 * public field and the six public views, then sets fonts on five TextViews on each rebind. The
 * constructor fills an eight-slot array: tagged views in slots 0 to 5 and two views found by id in
 * slots 6 and 7. It clears the tags of the tagged views, stores this binding on the root, sets the
 * dirty bit and asks for a rebind. executeBindings consumes the bit under the object lock. There
 * are no variables or observed fields.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public class ItemRegistrationNotificationBindingImpl extends ItemRegistrationNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // registrationBack goes to slot 6 and shareContainer to slot 7, after the six tagged slots
        // 0 to 5.
        sViewsWithIds.put(R.id.registrationBack, 6);
        sViewsWithIds.put(R.id.shareContainer, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemRegistrationNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 to 7, the highest being shareContainer's 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRegistrationNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: registrationMessage2 comes from slot 3 while
        // registrationMessageAdditional1 comes from slot 2, so a changed index must be checked
        // against both.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 5 has no public field; it is kept privately so executeBindings can still set its
        // font.
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Only the tagged views are cleared; registrationBack and shareContainer were found by id
        // and are not touched.
        this.registrationMessage1.setTag(null);
        this.registrationMessage2.setTag(null);
        this.registrationMessageAdditional1.setTag(null);
        this.registrationMessageAdditional2.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass so all five fonts are applied at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones start value to bit 0, the only bit executeBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variable and reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under one lock so a later invalidateAll triggers another pass instead
            // of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: with flags 0x1 the test is nonzero and all five TextViews are set, four to
        // "regular" and registrationMessage2 to "light"; with 0 nothing changes.
        if ((dirtyFlags & 0x1L) != 0) {
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView5, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.registrationMessage1, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.registrationMessage2, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.registrationMessageAdditional1, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.registrationMessageAdditional2, "regular");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
