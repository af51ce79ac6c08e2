/*
 * Concrete binding for the phone activation layout. The include table and the id table place 14
 * entries, and the constructor casts them into the parent's fields. A dirty-flag long drives
 * rebinding: invalidateAll sets 0x2, and a full app bar change sets 0x1. executeBindings reads and
 * clears the flags under the object lock. It applies fonts to four text views only when 0x2 is
 * set, then always runs the app bar's bindings. No variables are bound.
 */
package com.renreto.tourbarstravel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.BR;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;

public class ActivityActivateAccountWithPhoneBindingImpl extends ActivityActivateAccountWithPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots: 0 to 5 are tagged views, 6 is the included app bar and 7 to 13 are the views
        // listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits inside the view at index 1, which is renretoRootLayout.
        sIncludes.setIncludes(1
            , new String[] {"app_bar_with_back"}
            , new int[] {6}
            , new int[] {R.layout.app_bar_with_back});
        // The seven views found by id take slots 7 to 13, in the order listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.country_container, 7);
        sViewsWithIds.put(R.id.flag, 8);
        sViewsWithIds.put(R.id.country_code, 9);
        sViewsWithIds.put(R.id.phone, 10);
        sViewsWithIds.put(R.id.code, 11);
        sViewsWithIds.put(R.id.sendButton, 12);
        sViewsWithIds.put(R.id.toEmailActivation, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView unnamedTextView;

    public ActivityActivateAccountWithPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and fills the 14-slot array using the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityActivateAccountWithPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for the app bar, which onFieldChange receives as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.renreto.tourbarstravel.databinding.AppBarWithBackBinding) bindings[6]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the mapping tags on the tagged views; slot 4 has no parent field, so this class
        // keeps it as unnamedTextView.
        this.infoText2.setTag(null);
        this.infoText3.setTag(null);
        this.mainLayout.setTag(null);
        this.unnamedTextView = (android.widget.TextView) bindings[4];
        this.unnamedTextView.setTag(null);
        this.sendButtonTitle.setTag(null);
        this.renretoRootLayout.setTag(null);
        // Links root to this binding so it can be found again from the view.
        setRootTag(root);
        // Construction ends by marking the fonts dirty and scheduling the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever flags were set with 0x2 alone; the app bar is invalidated
                // separately on the next line.
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any own flag is set or the app bar has pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included app bar shares this binding's lifecycle owner.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0, the app bar, is handled; any other id returns false.
            case 0 :
                return onChangeAppBar((com.renreto.tourbarstravel.databinding.AppBarWithBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.renreto.tourbarstravel.databinding.AppBarWithBackBinding AppBar, int fieldId) {
        // A change reported as BR._all sets bit 0x1 and returns true; a change of a single field
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags under the lock, so flags set while bindings run are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, a pass caused only by an app bar change has flags 0x1, fails this test and
        // leaves the fonts alone.
        if ((dirtyFlags & 0x2L) != 0) {

            BaseActivity.setFont(this.infoText2, "regular");
            BaseActivity.setFont(this.infoText3, "regular");
            BaseActivity.setFont(this.unnamedTextView, "regular");
            // Every text here uses the regular font, including the button title, which is medium
            // in the email layout.
            BaseActivity.setFont(this.sendButtonTitle, "regular");
        }
        // Called on every pass so the app bar handles its own dirty state.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
