/*
 * Fills in the forgot-password binding: maps the tree into 29 slots, passes 26 views to the parent
 * and keeps four more text views privately. Each full pass calls BaseActivity.setFont on fourteen
 * views with either regular or medium, then rebinds the app bar include. A long mask under
 * synchronized(this) tracks work: invalidateAll sets 0x2, app bar whole-object changes set 0x1,
 * and executeBindings takes and clears both. The constructor's final invalidateAll requests the
 * first pass.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renreto.tourbarstravel.BR;
import com.renreto.tourbarstravel.R;

public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot plan: 0 root, 1 to 14 the tagged views that get font calls, 15 the include, 16 to
        // 28 the views found by id; 29 must match the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // Slot 0 contains the app_bar_with_back include, and its binding goes in slot 15.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_with_back"},
            new int[] {15},
            new int[] {R.layout.app_bar_with_back});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-found views take slots 16 to 28 in declaration order, after the include slot.
        sViewsWithIds.put(R.id.emailOrPhoneContainer, 16);
        sViewsWithIds.put(R.id.emailOrPhone, 17);
        sViewsWithIds.put(R.id.sendButton, 18);
        sViewsWithIds.put(R.id.users_recyclerview, 19);
        sViewsWithIds.put(R.id.recoveryMethodContainer, 20);
        sViewsWithIds.put(R.id.recoveryMethodButton, 21);
        sViewsWithIds.put(R.id.codeContainer, 22);
        sViewsWithIds.put(R.id.code, 23);
        sViewsWithIds.put(R.id.codeButton, 24);
        sViewsWithIds.put(R.id.newPasswordContainer, 25);
        sViewsWithIds.put(R.id.password, 26);
        sViewsWithIds.put(R.id.passwordRepeat, 27);
        sViewsWithIds.put(R.id.passwordButton, 28);
    }
    /**
     * Text views with no public field are held here only so executeBindings can give them a font;
     * their suffix is their slot.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;

    public ActivityForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the tree fills the slot array the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameter list, not the slot numbers: code comes
        // from slot 23, the next argument codeButton from 24, then codeContainer from 22 and
        // emailMethod from 7.
        super(bindingComponent, root, 1
            , (com.renreto.tourbarstravel.databinding.AppBarWithBackBinding) bindings[15]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RadioButton) bindings[7]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[26]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RadioButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            );
        // Every tagged view in slots 1 to 14, plus the root, has its tag cleared once captured;
        // setRootTag then links the root view to this binding.
        this.emailMethod.setTag(null);
        this.infoText1.setTag(null);
        this.infoText2.setTag(null);
        this.infoText3.setTag(null);
        this.infoText4.setTag(null);
        this.infoText5.setTag(null);
        this.infoText6.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.noRecordsText.setTag(null);
        this.pleaseSelectAccountText.setTag(null);
        this.smsMethod.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones mask with 0x2 and
        // asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating cascades into the included app bar so both redraw in one pass.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this mask is nonzero or the child still has bindings to run.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the app bar registered by the count of 1 in the constructor;
                // any other id returns false.
                return onChangeAppBar((com.renreto.tourbarstravel.databinding.AppBarWithBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.renreto.tourbarstravel.databinding.AppBarWithBackBinding AppBar, int fieldId) {
        // Only BR._all counts as a change; a single-field id returns false and leaves the mask
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and clear happen together under the lock, so bits set by another thread
            // during binding stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the mask is 0x2, so all fourteen setFont calls run; an app
        // bar change alone sets 0x1, 0x1 & 0x2 is 0, and the calls are skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // Regular goes to the radio buttons, infoText2, infoText4, infoText5, noRecordsText
            // and pleaseSelectAccountText; every other view here gets medium.
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.emailMethod, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.infoText1, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.infoText2, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.infoText3, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.infoText4, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.infoText5, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.infoText6, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView12, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView14, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView3, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView9, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.noRecordsText, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.pleaseSelectAccountText, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.smsMethod, "regular");
        }
        // Always runs, even when no font bit was set, so the app bar's own work is flushed.
        executeBindingsOn(appBar);
    }
    /**
     * Its all-ones value lasts only until the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
