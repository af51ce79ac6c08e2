/*
 * Declares the views of the item_conversation row, together with three bindable values: a
 * visibility switch, a FirConversationModel and an image URL. It also declares the static
 * factories that produce a binding for that layout. The setters are abstract, so an implementing
 * subclass stores the value, marks it dirty and schedules a rebind, while the getters here only
 * return the stored field. A caller normally inflates or binds once per row and then calls
 * setModel and setIsVisible. The view fields are final references that stay valid for the whole
 * life of the binding.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.models.firebase.FirConversationModel;

import java.lang.Deprecated;
import java.lang.Object;
import java.lang.String;

public abstract class ItemConversationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attachmentIndicatorIcon;

  @NonNull
  public final RelativeLayout conversationContainer;

  @NonNull
  public final ImageView favoritesIndicator;

  @NonNull
  public final ImageView menuIndicator;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView messageRecyclerview;

  @NonNull
  public final View onlineIndicator;

  @NonNull
  public final ImageView replyIndicatorIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Read during a rebind to choose between VISIBLE and GONE for the conversation container, and
   * false until it is set.
   */
  @Bindable
  protected boolean mIsVisible;

  /**
   * May be null; a rebind reads its lastMessage, targetUserModel, isFavorite and getFinalImage()
   * to fill the row.
   */
  @Bindable
  protected FirConversationModel mModel;

  @Bindable
  protected String mImageUrl;

  protected ItemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachmentIndicatorIcon, RelativeLayout conversationContainer,
      ImageView favoritesIndicator, ImageView menuIndicator, TextView message,
      RecyclerView messageRecyclerview, View onlineIndicator, ImageView replyIndicatorIcon,
      TextView time, RelativeLayout userImage, TextView userName, ImageView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentIndicatorIcon = attachmentIndicatorIcon;
    this.conversationContainer = conversationContainer;
    this.favoritesIndicator = favoritesIndicator;
    this.menuIndicator = menuIndicator;
    this.message = message;
    this.messageRecyclerview = messageRecyclerview;
    this.onlineIndicator = onlineIndicator;
    this.replyIndicatorIcon = replyIndicatorIcon;
    this.time = time;
    this.userImage = userImage;
    this.userName = userName;
    this.vipIcon = vipIcon;
  }

  /**
   * The new value reaches the views only on the following rebind, not inside this call.
   */
  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  /**
   * Accepts null; in the implementation, replacing the model also replaces the object the binding
   * observes for change notifications.
   */
  public abstract void setModel(@Nullable FirConversationModel model);

  @Nullable
  public FirConversationModel getModel() {
    return mModel;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConversationBinding>inflateInternal(inflater, R.layout.item_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemConversationBinding>inflateInternal(inflater, R.layout.item_conversation, null, false, component);
  }

  public static ItemConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_conversation layout, because the result is
    // cast to this type.
    return (ItemConversationBinding)bind(component, view, R.layout.item_conversation);
  }
}
