/*
 * Gives access to the chat image view in the item_chat_photo layout, and provides static factories
 * that either inflate that layout or attach to a view that is already inflated. The overloads
 * without a component argument fill in DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass R.layout.item_chat_photo to ViewDataBinding, so the library
 * builds the concrete binding that belongs to this layout.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

import java.lang.Deprecated;
import java.lang.Object;

public abstract class ItemChatPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatImage;

  protected ItemChatPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatImage = chatImage;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add the
   * returned root view itself, which is the usual case for list or adapter items.
   */
  @NonNull
  public static ItemChatPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatPhotoBinding>inflateInternal(inflater, R.layout.item_chat_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemChatPhotoBinding>inflateInternal(inflater, R.layout.item_chat_photo, null, false, component);
  }

  /**
   * The view passed in must be the root of an inflated item_chat_photo layout, because the
   * overload below casts the result to this type.
   */
  public static ItemChatPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChatPhotoBinding)bind(component, view, R.layout.item_chat_photo);
  }
}
