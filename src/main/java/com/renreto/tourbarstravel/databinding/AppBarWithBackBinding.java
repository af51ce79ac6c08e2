/*
 * Exposes the back button and toolbar title of the app_bar_with_back layout as public final
 * fields. The static inflate methods load the layout through ViewDataBinding.inflateInternal, and
 * bind wraps a view that has already been inflated. Overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent(). The concrete subclass resolves the two views and passes
 * them in through the protected constructor.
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

public abstract class AppBarWithBackBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * _localFieldCount sizes the base class observer slots, and the subclass passes 0 because
   * nothing is observed.
   */
  protected AppBarWithBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backButton, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static AppBarWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only shapes the layout params, and the view comes
    // back unattached.
    return ViewDataBinding.<AppBarWithBackBinding>inflateInternal(inflater, R.layout.app_bar_with_back, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is standalone and has no container layout params.
    return ViewDataBinding.<AppBarWithBackBinding>inflateInternal(inflater, R.layout.app_bar_with_back, null, false, component);
  }

  @NonNull
  public static AppBarWithBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarWithBackBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding from the app_bar_with_back layout id, so view must be that layout's
    // root.
    return (AppBarWithBackBinding)bind(component, view, R.layout.app_bar_with_back);
  }
}
