/*
 * Fills in the login binding: maps the tree into 30 slots, passes 23 views to the parent and keeps
 * seven text views privately. Each full pass calls BaseActivity.setFont on ten views, regular or
 * medium, then rebinds the app bar include. A long mask guarded by synchronized(this) records
 * work: invalidateAll sets 0x2, whole-object app bar changes set 0x1, and executeBindings takes
 * and clears both. The constructor ends with invalidateAll so the first pass is queued.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renreto.tourbarstravel.BR;
import com.renreto.tourbarstravel.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot plan: 0 root, 1 to 10 the tagged views that get font calls, 11 the include, 12 to
        // 29 the views found by id; 30 must match the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // Slot 0 contains the app_bar_black_back include, and its binding goes in slot 11.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_black_back"},
            new int[] {11},
            new int[] {R.layout.app_bar_black_back});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-found views take slots 12 to 29 in declaration order; the second-set fields come
        // last, from 25 on.
        sViewsWithIds.put(R.id.loginContainer, 12);
        sViewsWithIds.put(R.id.loginField, 13);
        sViewsWithIds.put(R.id.passwordField, 14);
        sViewsWithIds.put(R.id.loginButton, 15);
        sViewsWithIds.put(R.id.facebookLogin, 16);
        sViewsWithIds.put(R.id.joinUsButton, 17);
        sViewsWithIds.put(R.id.registerContainer, 18);
        sViewsWithIds.put(R.id.registerNameField, 19);
        sViewsWithIds.put(R.id.registerEmailField, 20);
        sViewsWithIds.put(R.id.registerPasswordField, 21);
        sViewsWithIds.put(R.id.sexField, 22);
        sViewsWithIds.put(R.id.dateOfBirthField, 23);
        sViewsWithIds.put(R.id.registerButton, 24);
        sViewsWithIds.put(R.id.facebookLogin2, 25);
        sViewsWithIds.put(R.id.spinnersContainerFB, 26);
        sViewsWithIds.put(R.id.sexField2, 27);
        sViewsWithIds.put(R.id.dateOfBirthField2, 28);
        sViewsWithIds.put(R.id.confirmFacebookAge, 29);
    }
    /**
     * Text views with no public field, kept only for font calls; the suffix names their slot.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The one tree walk that yields the slot array read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical list, not slot order: alreadyRegistered comes
        // from slot 8, then appBar from 11 and confirmFacebookAge from 29.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (com.renreto.tourbarstravel.databinding.AppBarBlackBackBinding) bindings[11]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[23]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[28]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[14]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[20]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[19]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[21]
            , (android.widget.CheckBox) bindings[1]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[22]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            );
        // Tags are cleared on all ten tagged views and the root; setRootTag then links the root
        // view to this binding.
        this.alreadyRegistered.setTag(null);
        this.forgotPassword.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rememberMe.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x2 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Carries the invalidation into the app bar so both rebind in one pass.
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
        // The child's pending work alone makes this return true.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing, reports true.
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
                // Local field 0 is the app bar; other ids fall through to false.
                return onChangeAppBar((com.renreto.tourbarstravel.databinding.AppBarBlackBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.renreto.tourbarstravel.databinding.AppBarBlackBackBinding AppBar, int fieldId) {
        // Only BR._all marks the mask; a single-field id returns false unmarked.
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
            // Taking and clearing under one lock keeps bits set by another thread mid-binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the mask is 0x2, so all ten setFont calls run; an app bar
        // change alone gives 0x1, 0x1 & 0x2 is 0, and they are skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // Regular goes to alreadyRegistered, forgotPassword, mboundView9 and rememberMe; the
            // other six get medium.
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.alreadyRegistered, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.forgotPassword, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView10, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView2, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView4, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView5, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView6, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView7, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.mboundView9, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.rememberMe, "regular");
        }
        // Runs on every pass, font bit or not, so the include's own work is flushed.
        executeBindingsOn(appBar);
    }
    /**
     * All ones only until invalidateAll in the constructor sets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
