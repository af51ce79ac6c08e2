/*
 * Binding for dialog_message_button, exposing one TextView, buttonTitle. Callers inflate
 * R.layout.dialog_message_button through the inflate overloads, which reach
 * ViewDataBinding.inflateInternal, or wrap an existing view with bind. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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

import java.lang.Deprecated;
import java.lang.Object;

public abstract class DialogMessageButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonTitle;

  /**
   * Stores the subclass-supplied TextView and passes the remaining arguments to ViewDataBinding.
   */
  protected DialogMessageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTitle = buttonTitle;
  }

  @NonNull
  public static DialogMessageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates to the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the new tree, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<DialogMessageButtonBinding>inflateInternal(inflater, R.layout.dialog_message_button, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMessageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller is responsible for adding the returned root to a
    // hierarchy.
    return ViewDataBinding.<DialogMessageButtonBinding>inflateInternal(inflater, R.layout.dialog_message_button, null, false, component);
  }

  public static DialogMessageButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built, so the cast is valid only for views inflated
    // from dialog_message_button.
    return (DialogMessageButtonBinding)bind(component, view, R.layout.dialog_message_button);
  }
}
