/*
 * Gives access to the undelete button container in the item_deletion_notification layout, and
 * provides static factories that either inflate that layout or attach to a view that is already
 * inflated. The overloads without a component argument fill in DataBindingUtil's default component
 * and forward to the deprecated overloads. Those pass R.layout.item_deletion_notification to
 * ViewDataBinding, so the library returns the binding that belongs to this layout, including its
 * font setup.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

import java.lang.Deprecated;
import java.lang.Object;

public abstract class ItemDeletionNotificationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout undeleteButton;

  protected ItemDeletionNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout undeleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.undeleteButton = undeleteButton;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static ItemDeletionNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeletionNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeletionNotificationBinding>inflateInternal(inflater, R.layout.item_deletion_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeletionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeletionNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDeletionNotificationBinding>inflateInternal(inflater, R.layout.item_deletion_notification, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_deletion_notification layout, because the
   * overload below casts the result to this type.
   */
  public static ItemDeletionNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeletionNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeletionNotificationBinding)bind(component, view, R.layout.item_deletion_notification);
  }
}
