/*
 * Declares the binding type for a chat message row in the item_chat layout. The layout has two
 * parallel groups, foreign and my, each with a container, image, image RecyclerView, message text
 * and time text. A @Bindable FirChatMessageNewModel drives which group and which parts are
 * visible. setModel is left to the subclass, which stores the model and schedules a rebind. The
 * inflate and bind factories delegate to ViewDataBinding with R.layout.item_chat.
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
import com.renreto.tourbarstravel.models.firebase.FirChatMessageNewModel;

import java.lang.Deprecated;
import java.lang.Object;

public abstract class ItemChatBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout foreignContainer;

  @NonNull
  public final ImageView foreignImage;

  @NonNull
  public final RecyclerView foreignImageRecyclerview;

  @NonNull
  public final TextView foreignMessage;

  @NonNull
  public final TextView foreignTime;

  @NonNull
  public final RelativeLayout myContainer;

  @NonNull
  public final ImageView myImage;

  @NonNull
  public final RecyclerView myImageRecyclerview;

  @NonNull
  public final TextView myMessage;

  @NonNull
  public final TextView myTime;

  /**
   * Holds the model last passed to setModel, or null before any call. The subclass reads it during
   * executeBindings.
   */
  @Bindable
  protected FirChatMessageNewModel mModel;

  /**
   * The ten views are assigned once, in the same foreign-then-my order the subclass uses when it
   * passes its slots.
   */
  protected ItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout foreignContainer, ImageView foreignImage, RecyclerView foreignImageRecyclerview,
      TextView foreignMessage, TextView foreignTime, RelativeLayout myContainer, ImageView myImage,
      RecyclerView myImageRecyclerview, TextView myMessage, TextView myTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foreignContainer = foreignContainer;
    this.foreignImage = foreignImage;
    this.foreignImageRecyclerview = foreignImageRecyclerview;
    this.foreignMessage = foreignMessage;
    this.foreignTime = foreignTime;
    this.myContainer = myContainer;
    this.myImage = myImage;
    this.myImageRecyclerview = myImageRecyclerview;
    this.myMessage = myMessage;
    this.myTime = myTime;
  }

  /**
   * Implementations must store the model in mModel and request a rebind for the rows to update.
   */
  public abstract void setModel(@Nullable FirChatMessageNewModel model);

  @Nullable
  public FirChatMessageNewModel getModel() {
    // Returns the stored reference as-is, which is null until setModel is called.
    return mModel;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_chat and attaches it to the parent only when attachToRoot is true.
    return ViewDataBinding.<ItemChatBinding>inflateInternal(inflater, R.layout.item_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, as for an item the caller adds to its container
    // later.
    return ViewDataBinding.<ItemChatBinding>inflateInternal(inflater, R.layout.item_chat, null, false, component);
  }

  /**
   * The view must come from item_chat for the cast to hold.
   */
  public static ItemChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding found or created for this view and layout id, cast to this type.
    return (ItemChatBinding)bind(component, view, R.layout.item_chat);
  }
}
