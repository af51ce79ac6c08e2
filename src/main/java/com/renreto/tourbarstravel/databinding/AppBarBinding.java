/*
 * Abstract binding for the main app bar layout, which exposes a back TextView, a conversations
 * area with a counter, a search icon, a sex-switch TextView and a title. The subclass passes each
 * view to the constructor, which stores it in a final public field. The static factories supply
 * DataBindingUtil's default component when none is given, then inflate R.layout.app_bar or wrap an
 * existing view through ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class AppBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  /**
   * A RelativeLayout rather than a single view, so it can hold conversationsCounter and other
   * children.
   */
  @NonNull
  public final RelativeLayout conversations;

  @NonNull
  public final TextView conversationsCounter;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView sexSwitch;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The parameters follow the alphabetical order of the fields, and each is assigned to the field
   * of the same name without any check.
   */
  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backButton, RelativeLayout conversations, TextView conversationsCounter,
      ImageView search, TextView sexSwitch, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.conversations = conversations;
    this.conversationsCounter = conversationsCounter;
    this.search = search;
    this.sexSwitch = sexSwitch;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the bar is added to root; with false root only provides its layout
    // parameters.
    return ViewDataBinding.<AppBarBinding>inflateInternal(inflater, R.layout.app_bar, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the bar comes back detached.
    return ViewDataBinding.<AppBarBinding>inflateInternal(inflater, R.layout.app_bar, null, false, component);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from app_bar for the lookup by that layout id to give a
    // binding of this type.
    return (AppBarBinding)bind(component, view, R.layout.app_bar);
  }
}
