/*
 * Declares typed references to the views of the activity_notification_settings layout and the
 * static ways to obtain them. The inflate overloads build a new view tree from that layout, while
 * the bind overloads attach to a tree that is already inflated. Both paths end in ViewDataBinding,
 * which returns the concrete subclass; that subclass calls the protected constructor, which stores
 * each view and registers the included app bar binding. The overloads without a component argument
 * pass the default component from DataBindingUtil.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ActivityNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final Switch emailNotifications;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout sendButton;

  @NonNull
  public final Switch smsNotifications;

  /**
   * _localFieldCount tells the base class how many observed fields to track.
   */
  protected ActivityNotificationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarWithBackBinding appBar, Switch emailNotifications,
      RelativeLayout mainLayout, RelativeLayout sendButton, Switch smsNotifications) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Registers appBar as a child binding of this one; the subclass relays invalidation, the
    // lifecycle owner and executeBindings to it.
    setContainedBinding(this.appBar);
    this.emailNotifications = emailNotifications;
    this.mainLayout = mainLayout;
    this.sendButton = sendButton;
    this.smsNotifications = smsNotifications;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with a non-null root and attachToRoot false, layout params
    // come from root but the view is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which tree is inflated; component may be null.
    return ViewDataBinding.<ActivityNotificationSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is unattached and has no parent layout params.
    return ViewDataBinding.<ActivityNotificationSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_settings, null, false, component);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a generic ViewDataBinding, hence the cast; view must be the root of an
    // activity_notification_settings tree.
    return (ActivityNotificationSettingsBinding)bind(component, view, R.layout.activity_notification_settings);
  }
}
