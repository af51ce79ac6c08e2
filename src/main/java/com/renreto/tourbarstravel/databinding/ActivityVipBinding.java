/*
 * Declares the typed view fields of the activity_vip screen, including the included app bar's
 * binding, and the static inflate and bind entry points for R.layout.activity_vip. The concrete
 * subclass passes the views to the constructor, which stores each final field once and registers
 * the app bar binding as contained by this one. The inflate and bind overloads without a component
 * fill in DataBindingUtil's default component and delegate to the overload that takes one.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ActivityVipBinding extends ViewDataBinding {

  /**
   * Binding of the included app bar layout rather than a view; its views are reached through it.
   */
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout renretoRootLayout;

  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarWithBackBinding appBar, TextView infoText, RelativeLayout mainLayout,
      RelativeLayout renretoRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Ties the app bar's binding to this one as its container right after the field is set.
    setContainedBinding(this.appBar);
    this.infoText = infoText;
    this.mainLayout = mainLayout;
    this.renretoRootLayout = renretoRootLayout;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout is inflated with a null root and attachToRoot false, so the
    // caller attaches the root view.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for this view and the activity_vip layout id.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
