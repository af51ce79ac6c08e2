/*
 * Binds one chat message row to a FirChatMessageNewModel. setModel stores the model, sets dirty
 * bit 0 and requests a rebind. invalidateAll sets bit 1, which the 0x3 mask also matches, so it
 * redraws both the model views and the fonts. executeBindings snapshots the model and derives four
 * values from it. It then shows either the "my" or the "foreign" group, and within the shown group
 * either the text or the image list. Both groups always receive the same text and time, so only
 * visibility differs.
 */
package com.renreto.tourbarstravel.databinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ItemChatBindingImpl extends ItemChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two ImageViews are found by id, taking slots 9 and 10. Slots 0 to 8 come from
        // tagged views.
        sViewsWithIds.put(R.id.foreignImage, 9);
        sViewsWithIds.put(R.id.myImage, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 covers slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base order. The foreign group uses slots 1 to 4 plus 9, and the
        // my group uses slots 5 to 8 plus 10.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // The tags are cleared on every tagged view. foreignImage and myImage were found by id and
        // are skipped.
        this.foreignContainer.setTag(null);
        this.foreignImageRecyclerview.setTag(null);
        this.foreignMessage.setTag(null);
        this.foreignTime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myContainer.setTag(null);
        this.myImageRecyclerview.setTag(null);
        this.myMessage.setTag(null);
        this.myTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1. Since executeBindings tests the model against mask 0x3, a value
                // of 0x2 passes both 0x2 & 0x3 and 0x2 & 0x2, so the model views and the fonts are
                // both applied.
                mDirtyFlags = 0x2L;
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
        // Only BR.model is accepted. Any other id leaves the binding unchanged and returns false.
        if (BR.model == variableId) {
            setModel((com.renreto.tourbarstravel.models.firebase.FirChatMessageNewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.renreto.tourbarstravel.models.firebase.FirChatMessageNewModel Model) {
        // The field is written before the flag is set, so the pass scheduled below reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            // OR-ing keeps a pending bit 1 from an earlier invalidateAll. A value of 0x1 alone
            // skips the fonts, because 0x1 & 0x2 is 0.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding's own observable that the model property changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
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
        boolean modelIsImageMessage = false;
        java.lang.String modelMessage = null;
        boolean modelSenderSettingsHelperMyId = false;
        java.lang.String timeUtilsTimeAgoChatModelUtimeBooleanTrue = null;
        // A local copy makes the whole pass use one model, even if setModel runs concurrently.
        com.renreto.tourbarstravel.models.firebase.FirChatMessageNewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every derived value keeps its default. The update block below
                // is skipped too, so the views keep whatever they last showed.
                if (model != null) {
                    modelIsImageMessage = model.isImageMessage;
                    modelMessage = model.message;
                    // This one boolean picks the group. When sender equals SettingsHelper.myId(),
                    // the "my" group is shown and the "foreign" group is hidden.
                    modelSenderSettingsHelperMyId = (model.sender) == (com.renreto.tourbarstravel.helpers.SettingsHelper.myId());
                    timeUtilsTimeAgoChatModelUtimeBooleanTrue = com.renreto.tourbarstravel.utils.TimeUtils.timeAgoChat(model.utime, true);
                }
        }
        // Example: with isImageMessage true and a sender equal to myId(), myContainer and
        // myImageRecyclerview become VISIBLE. myMessage and foreignContainer become GONE.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            this.foreignContainer.setVisibility(((modelSenderSettingsHelperMyId) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.foreignMessage, modelMessage);
            this.foreignMessage.setVisibility(((modelIsImageMessage) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
            // bindChatRecycler is called for both lists on every model pass, whatever the sender
            // or message type. The visibility set afterwards decides which list is seen.
            com.renreto.tourbarstravel.activities.ChatActivity.bindChatRecycler(this.foreignImageRecyclerview, model);
            this.foreignImageRecyclerview.setVisibility(((modelIsImageMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.foreignTime, timeUtilsTimeAgoChatModelUtimeBooleanTrue);
            this.myContainer.setVisibility(((modelSenderSettingsHelperMyId) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myMessage, modelMessage);
            this.myMessage.setVisibility(((modelIsImageMessage) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
            com.renreto.tourbarstravel.activities.ChatActivity.bindChatRecycler(this.myImageRecyclerview, model);
            this.myImageRecyclerview.setVisibility(((modelIsImageMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myTime, timeUtilsTimeAgoChatModelUtimeBooleanTrue);
        }
        // Fonts depend only on bit 1, which invalidateAll sets and the initial all-ones value
        // includes. A model-only change does not reset them.
        if ((dirtyFlags & 0x2L) != 0) {
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.foreignMessage, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.foreignTime, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.myMessage, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.myTime, "light");
        }
    }

    /**
     * Starts with every bit set, so the constructor's invalidateAll narrows it to 0x2L. The model
     * views then update only once a model is set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
