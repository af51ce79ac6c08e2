/*
 * Declares the typed view fields of the universal web view screen and the static entry points that
 * inflate or bind its layout through ViewDataBinding. Each inflate overload without a component
 * passes DataBindingUtil's default component to the matching overload that takes one. Those
 * overloads call inflateInternal with R.layout.activity_universal_view. bind goes through the base
 * bind with the same layout id and casts the result. The concrete subclass fills the fields once
 * through the constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ActivityUniversalViewBinding extends ViewDataBinding {

  /**
   * Binding of the included app bar layout, not a plain view; its own views are reached through
   * it.
   */
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout renretoRootLayout;

  protected ActivityUniversalViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarWithBackBinding appBar, RelativeLayout mainLayout, WebView webView,
      RelativeLayout renretoRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Ties the app bar's binding to this one as its container right after the field is set.
    setContainedBinding(this.appBar);
    this.mainLayout = mainLayout;
    this.webView = webView;
    this.renretoRootLayout = renretoRootLayout;
  }

  @NonNull
  public static ActivityUniversalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUniversalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUniversalViewBinding>inflateInternal(inflater, R.layout.activity_universal_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUniversalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUniversalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent ViewGroup, the layout is inflated unattached: root is null and attachToRoot
    // is false.
    return ViewDataBinding.<ActivityUniversalViewBinding>inflateInternal(inflater, R.layout.activity_universal_view, null, false, component);
  }

  @NonNull
  public static ActivityUniversalViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUniversalViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUniversalViewBinding)bind(component, view, R.layout.activity_universal_view);
  }
}
