/*
 * Concrete binding for the universal web view screen. mapBindings fills four slots, one of them
 * the included app bar binding, and the private constructor hands them to the parent. The screen
 * has no bound variables and no fonts of its own, so every pass of executeBindings only forwards
 * to the app bar binding. invalidateAll, hasPendingBindings and setLifecycleOwner also pass
 * through to the app bar, keeping it in step with this binding.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public class ActivityUniversalViewBindingImpl extends ActivityUniversalViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 mainLayout, 1 renretoRootLayout, 2 the app bar include, 3 webView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 1 (renretoRootLayout), and its binding goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"app_bar_with_back"},
            new int[] {2},
            new int[] {com.renreto.tourbarstravel.R.layout.app_bar_with_back});
        sViewsWithIds = new android.util.SparseIntArray();
        // webView has an id but no binding tag, so it is found by id into slot 3.
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public ActivityUniversalViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUniversalViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the app bar binding be watched as local field 0, which
        // onFieldChange routes to onChangeAppBar.
        super(bindingComponent, root, 1
            , (com.renreto.tourbarstravel.databinding.AppBarWithBackBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.webkit.WebView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mainLayout.setTag(null);
        this.renretoRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is separate from bit 0x1 that an app bar change sets;
                // executeBindings runs the app bar either way.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the app bar counts as pending here even when this binding's own flags
        // are clear.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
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
                return onChangeAppBar((com.renreto.tourbarstravel.databinding.AppBarWithBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.renreto.tourbarstravel.databinding.AppBarWithBackBinding AppBar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a change to the app bar binding as a whole. It sets bit 0x1, and
            // returning true lets the base class schedule a rebind. Any other field id is ignored
            // and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag mapping end*/
}
