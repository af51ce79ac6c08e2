/*
 * Concrete binding for the conversation row: it turns a FirConversationModel into text, image,
 * drawable and visibility updates on the row's views. Each setter writes its field, ORs a bit into
 * mDirtyFlags under the instance lock and requests a rebind. The model is also registered as
 * observed field 0, so a whole-object change notification sets the same model bit. executeBindings
 * takes and clears the flags as one step, then refreshes only the groups whose bits are set. Fonts
 * are applied only when the full-invalidation bit is set.
 */
package com.renreto.tourbarstravel.databinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ItemConversationBindingImpl extends ItemConversationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id alone take indices 7 to 12 of the 13-entry array. Indices 0 to 6
        // belong to the root and to the views that carry binding expressions.
        sViewsWithIds.put(R.id.onlineIndicator, 7);
        sViewsWithIds.put(R.id.vipIcon, 8);
        sViewsWithIds.put(R.id.replyIndicatorIcon, 9);
        sViewsWithIds.put(R.id.attachmentIndicatorIcon, 10);
        sViewsWithIds.put(R.id.favoritesIndicator, 11);
        sViewsWithIds.put(R.id.menuIndicator, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The local field count of 1 passed below gives the model its one observed index, 0, which
        // matches the case in onFieldChange.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the marker tags used during mapping on every view that has expressions, so those
        // tags are free once the binding owns the views.
        this.conversationContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.messageRecyclerview.setTag(null);
        this.time.setTag(null);
        this.userImage.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the flag labelled null in the mapping. It is the only bit that triggers
                // the setFont calls, so fonts are applied after construction or an explicit
                // invalidateAll, not after a model change.
                mDirtyFlags = 0x8L;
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
        if (BR.isVisible == variableId) {
            // The cast unboxes a Boolean, so passing null for isVisible throws a
            // NullPointerException.
            setIsVisible((boolean) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.renreto.tourbarstravel.models.firebase.FirConversationModel) variable);
        }
        else if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            // Unknown ids leave the binding unchanged and return false, so the caller can tell
            // that the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    public void setModel(@Nullable com.renreto.tourbarstravel.models.firebase.FirConversationModel Model) {
        // Moves the observer at index 0 from any previous model to this one. After that,
        // notifications from the old model are ignored and those from the new model reach
        // onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.renreto.tourbarstravel.models.firebase.FirConversationModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.renreto.tourbarstravel.models.firebase.FirConversationModel Model, int fieldId) {
        // Only a notification for all properties (BR._all) marks the model dirty. A notification
        // for a single property returns false, which requests no rebind.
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
        // Because the flags are copied and zeroed under the lock, setter calls made during this
        // pass set new bits that the next rebind will handle.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isVisible = mIsVisible;
        com.renreto.tourbarstravel.models.firebase.FirConversationModel model = mModel;
        int isVisibleViewVISIBLEViewGONE = 0;
        java.lang.String modelFinalImage = null;
        boolean modelIsFavorite = false;
        android.graphics.drawable.Drawable modelIsFavoriteFavoritesIndicatorAndroidDrawableStarFavoritesIndicatorAndroidDrawableStarDis = null;
        com.renreto.tourbarstravel.models.firebase.FirChatMessageNewModel modelLastMessage = null;
        java.lang.String modelLastMessageMessage = null;
        com.renreto.tourbarstravel.models.firebase.FirConversationUserModel modelTargetUserModel = null;
        java.lang.String modelTargetUserModelName = null;

        // 0x9 combines the model bit and the full-invalidation bit, and either one recomputes
        // every value derived from the model. For example, setModel leaves 0x1, and 0x1 & 0x9 =
        // 0x1 is nonzero.
        if ((dirtyFlags & 0x9L) != 0) {
                // A null model, or a model whose lastMessage or targetUserModel is null, leaves
                // the derived strings null and isFavorite false.
                if (model != null) {
                    modelLastMessage = model.lastMessage;
                    modelFinalImage = model.getFinalImage();
                    modelIsFavorite = model.isFavorite;
                }
                if (modelLastMessage != null) {
                    modelLastMessageMessage = modelLastMessage.message;
                }
                if (model != null) {
                    modelTargetUserModel = model.targetUserModel;
                }
                if (modelTargetUserModel != null) {
                    modelTargetUserModelName = modelTargetUserModel.name;
                }
                // Picks the star drawable when isFavorite is true and star_dis otherwise, resolved
                // against the favorites indicator's resources.
                modelIsFavoriteFavoritesIndicatorAndroidDrawableStarFavoritesIndicatorAndroidDrawableStarDis = ((modelIsFavorite) ? (getDrawableFromResource(this.favoritesIndicator, R.drawable.star)) : (getDrawableFromResource(this.favoritesIndicator, R.drawable.star_dis)));
        }
        // 0xb is the model, isVisible and full-invalidation bits together. For example,
        // setIsVisible alone leaves 0x2, and 0x2 & 0xb is nonzero, so the visibility is
        // recomputed.
        if ((dirtyFlags & 0xbL) != 0) {
                isVisibleViewVISIBLEViewGONE = ((isVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The container's visibility is written only while a model is set; with a null model the
        // container keeps its previous visibility.
        if ((dirtyFlags & 0xbL) != 0 && model != null) {
            this.conversationContainer.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
        // The text, list, image and favourite views are refreshed together and stay untouched
        // while the model is null.
        if ((dirtyFlags & 0x9L) != 0 && model != null) {
            com.renreto.tourbarstravel.activities.BaseActivity.layoutBackBind(this.conversationContainer, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, modelLastMessageMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, modelTargetUserModelName);
            com.renreto.tourbarstravel.activities.BaseActivity.bindRecycler(this.messageRecyclerview, model);
            com.renreto.tourbarstravel.activities.BaseActivity.bindFood(this.userImage, modelFinalImage);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favoritesIndicator, modelIsFavoriteFavoritesIndicatorAndroidDrawableStarFavoritesIndicatorAndroidDrawableStarDis);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // setFont receives a weight name for each view, and these calls depend on no variable.
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.userName, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.time, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.message, "light");
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8. The
     * first pass therefore applies the fonts and skips the model views until a model is set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): isVisible
        flag 2 (0x4L): imageUrl
        flag 3 (0x8L): null
    flag mapping end*/
}
