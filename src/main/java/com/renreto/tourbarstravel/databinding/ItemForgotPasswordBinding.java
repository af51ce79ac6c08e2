/*
 * Exposes the three views of the item_forgot_password layout as final fields and offers static
 * factories that either inflate that layout or attach to an existing view tree. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_forgot_password, and
 * the concrete subclass fills the fields through the constructor. Overloads without a component
 * argument look up DataBindingUtil.getDefaultComponent() and delegate to the deprecated overload
 * that takes one.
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

import java.lang.Deprecated;
import java.lang.Object;

public abstract class ItemForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout userContainer;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Subclasses pass the views already located and cast. The fields are set once here and never
   * reassigned, so callers can hold them for the binding's lifetime.
   */
  protected ItemForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout userContainer, ImageView userImage, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userContainer = userContainer;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public static ItemForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemForgotPasswordBinding>inflateInternal(inflater, R.layout.item_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false. The returned root is therefore detached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemForgotPasswordBinding>inflateInternal(inflater, R.layout.item_forgot_password, null, false, component);
  }

  public static ItemForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for this view. The cast holds as long as
    // the view was inflated from item_forgot_password.
    return (ItemForgotPasswordBinding)bind(component, view, R.layout.item_forgot_password);
  }
}
