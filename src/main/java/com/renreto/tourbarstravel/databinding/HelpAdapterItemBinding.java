/*
 * Declares the binding type for the help_adapter_item layout, whose only exposed view is the title
 * TextView. The inflate and bind factories delegate to ViewDataBinding with
 * R.layout.help_adapter_item. Overloads without a component pass DataBindingUtil's default
 * component.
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

public abstract class HelpAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * title is stored once and never reassigned. The subclass passes 0 as the local field count, so
   * nothing is observed.
   */
  protected HelpAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static HelpAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout params, and the view is attached to it only when attachToRoot
    // is true.
    return ViewDataBinding.<HelpAdapterItemBinding>inflateInternal(inflater, R.layout.help_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static HelpAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return ViewDataBinding.<HelpAdapterItemBinding>inflateInternal(inflater, R.layout.help_adapter_item, null, false, component);
  }

  /**
   * The view must come from help_adapter_item, since the result is cast to this type.
   */
  public static HelpAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this view and layout id, then casts it.
    return (HelpAdapterItemBinding)bind(component, view, R.layout.help_adapter_item);
  }
}
