/*
 * Typed access to the views of the chat screen layout, R.layout.activity_chat: the message list,
 * the message input, the send and attachment controls and their containers. The included app bar
 * is held as its own binding object, appBar. Instances come from the inflate overloads, which
 * create a new view tree, or from bind, which wraps an existing one. Both paths go through
 * ViewDataBinding with the same layout id. When no component is passed,
 * DataBindingUtil.getDefaultComponent() is used. The subclass decides which view goes into which
 * field.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.ChatAttachmentView;
import com.renreto.tourbarstravel.customControls.DnEditText;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final AppBarForChatBinding appBar;

  @NonNull
  public final ChatAttachmentView attachmentInput;

  @NonNull
  public final ImageView attachmentSend;

  @NonNull
  public final RecyclerView chatRecyclerview;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final DnEditText messageEdit;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final RelativeLayout sendMessageContainer;

  /**
   * Only stores the views the subclass has already found. _localFieldCount tells the base class
   * how many observed fields to track.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarForChatBinding appBar, ChatAttachmentView attachmentInput, ImageView attachmentSend,
      RecyclerView chatRecyclerview, RelativeLayout mainLayout, DnEditText messageEdit,
      ImageView sendButton, RelativeLayout sendMessageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Links the app bar binding to this one, so a rebind the app bar asks for is forwarded here
    // and not scheduled separately.
    setContainedBinding(this.appBar);
    this.attachmentInput = attachmentInput;
    this.attachmentSend = attachmentSend;
    this.chatRecyclerview = chatRecyclerview;
    this.mainLayout = mainLayout;
    this.messageEdit = messageEdit;
    this.sendButton = sendButton;
    this.sendMessageContainer = sendMessageContainer;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only provides layout
    // params for the tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the top view has no layout params from
    // a parent.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already holds the chat layout; the layout id selects the binding
    // class that the base class builds.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
