/*
 * Exposes the back button, bug-report view and toolbar title of the app_bar_help layout as public
 * final fields. Instances come from the static inflate methods, which load the layout through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a view that is already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the ones that take
 * one. The subclass supplies the three views through the protected constructor.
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

import com.renreto.tourbarstravel.R;

public abstract class AppBarHelpBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView reportBug;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The argument order, back button, then report view, then title, must match the order in which
   * the subclass casts its mapped array.
   */
  protected AppBarHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backButton, TextView reportBug, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.reportBug = reportBug;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static AppBarHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only provides layout params, and the inflated view
    // is returned unattached.
    return ViewDataBinding.<AppBarHelpBinding>inflateInternal(inflater, R.layout.app_bar_help, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the root gets no layout params from a container.
    return ViewDataBinding.<AppBarHelpBinding>inflateInternal(inflater, R.layout.app_bar_help, null, false, component);
  }

  @NonNull
  public static AppBarHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires view to be the root of an app_bar_help inflation, since the lookup is keyed by that
    // layout id before the cast.
    return (AppBarHelpBinding)bind(component, view, R.layout.app_bar_help);
  }
}
