/*
 * Concrete binding for the chat layout. The constructor maps the inflated tree into an 8-slot
 * array, passes the typed views to the parent and queues a first pass. The layout has no bound
 * expressions of its own, so each pass only forwards to the included chat app bar. mDirtyFlags,
 * guarded by this object's monitor, records whether anything is pending. It is set by
 * invalidateAll and by whole-object changes of the app bar, and cleared at the start of each pass.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renreto.tourbarstravel.BR;
import com.renreto.tourbarstravel.R;

public class ActivityChatBindingImpl extends ActivityChatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root RelativeLayout, 1 holds the included chat app bar, and 2 to 7
        // hold the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the view in slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_for_chat"},
            new int[] {1},
            new int[] {R.layout.app_bar_for_chat});
        // Each id is mapped to a fixed slot. The casts in the private constructor read the same
        // slot numbers, so the two must be changed together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_recyclerview, 2);
        sViewsWithIds.put(R.id.sendMessageContainer, 3);
        sViewsWithIds.put(R.id.attachmentSend, 4);
        sViewsWithIds.put(R.id.sendButton, 5);
        sViewsWithIds.put(R.id.messageEdit, 6);
        sViewsWithIds.put(R.id.attachmentInput, 7);
    }

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot is reserved; id 0 in onFieldChange refers to it, the app bar.
        super(bindingComponent, root, 1
            , (com.renreto.tourbarstravel.databinding.AppBarForChatBinding) bindings[1]
            , (com.renreto.tourbarstravel.customControls.ChatAttachmentView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Clears the binding marker that was used to find the root layout during mapping.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the queued pass can reach the app bar safely.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this binding's own full-refresh bit. It replaces any earlier value
                // because the app bar is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means either a local bit is still set or the app bar has unapplied bindings of
        // its own.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included app bar is given the same lifecycle owner as the screen.
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.renreto.tourbarstravel.databinding.AppBarForChatBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.renreto.tourbarstravel.databinding.AppBarForChatBinding AppBar, int fieldId) {
        // Bit 0x1 is set only when the app bar reports a change of everything (BR._all); narrower
        // changes return false and do not request a rebind.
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
        // Swaps the flags for zero under the lock before doing work, so changes made during the
        // pass are kept for the next one. Whatever bits were set, the only work is running the app
        // bar's bindings.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBar);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
