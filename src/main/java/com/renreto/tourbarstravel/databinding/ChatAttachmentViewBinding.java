/*
 * Exposes three views of the chat_attachment_view layout as public final fields: a RecyclerView
 * for attachments, a count TextView and a take-photo TextView. The static inflate methods create
 * them through ViewDataBinding.inflateInternal, and bind wraps an existing view of that layout.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent(). The concrete
 * subclass finds the views, including the RecyclerView located by id, and passes them to the
 * protected constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;

import java.lang.Deprecated;
import java.lang.Object;

public abstract class ChatAttachmentViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView attachmentsRecyclerview;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView takePhoto;

  /**
   * The parameter order, RecyclerView, then count, then take-photo, must match the order the
   * subclass supplies, which does not follow the mapping indexes.
   */
  protected ChatAttachmentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView attachmentsRecyclerview, TextView count, TextView takePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentsRecyclerview = attachmentsRecyclerview;
    this.count = count;
    this.takePhoto = takePhoto;
  }

  @NonNull
  public static ChatAttachmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatAttachmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only provides layout params, and the returned view
    // is not attached.
    return ViewDataBinding.<ChatAttachmentViewBinding>inflateInternal(inflater, R.layout.chat_attachment_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChatAttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatAttachmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the root stays detached and gets no container layout params.
    return ViewDataBinding.<ChatAttachmentViewBinding>inflateInternal(inflater, R.layout.chat_attachment_view, null, false, component);
  }

  public static ChatAttachmentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatAttachmentViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the chat_attachment_view layout id, so view must be that
    // layout's root for the cast to hold.
    return (ChatAttachmentViewBinding)bind(component, view, R.layout.chat_attachment_view);
  }
}
