/*
 * Abstract binding for the detail screen's app bar, which exposes a back TextView, a favorite
 * toggle image, a title, a subtitle and a VIP icon. A subclass passes the five views to the
 * constructor, which stores each one in a final public field. The static factories add
 * DataBindingUtil's default component when none is given, then inflate R.layout.app_bar_for_detail
 * or wrap an existing view through ViewDataBinding.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class AppBarForDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  /**
   * An ImageView, so it is left out of the font setup that the concrete binding applies to the
   * text views.
   */
  @NonNull
  public final ImageView favoriteSwitchButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarUnderTitle;

  @NonNull
  public final ImageView vipIcon;

  /**
   * The parameters follow the alphabetical order of the fields, and the subclass has to pass the
   * views in that order.
   */
  protected AppBarForDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backButton, ImageView favoriteSwitchButton, TextView toolbarTitle,
      TextView toolbarUnderTitle, ImageView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.favoriteSwitchButton = favoriteSwitchButton;
    this.toolbarTitle = toolbarTitle;
    this.toolbarUnderTitle = toolbarUnderTitle;
    this.vipIcon = vipIcon;
  }

  @NonNull
  public static AppBarForDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarForDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the bar is added to root; with false root only supplies its layout
    // parameters.
    return ViewDataBinding.<AppBarForDetailBinding>inflateInternal(inflater, R.layout.app_bar_for_detail, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarForDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarForDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the caller gets a detached bar.
    return ViewDataBinding.<AppBarForDetailBinding>inflateInternal(inflater, R.layout.app_bar_for_detail, null, false, component);
  }

  @NonNull
  public static AppBarForDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarForDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from app_bar_for_detail, because that layout id is used to choose the
    // binding.
    return (AppBarForDetailBinding)bind(component, view, R.layout.app_bar_for_detail);
  }
}
