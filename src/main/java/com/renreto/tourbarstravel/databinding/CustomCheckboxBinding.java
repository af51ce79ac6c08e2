/*
 * Binding for the custom_checkbox layout, which exposes a single TextView, itemTitle. The inflate
 * overloads funnel into ViewDataBinding.inflateInternal with R.layout.custom_checkbox. The bind
 * overloads wrap a view that is already inflated. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() before delegating.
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

public abstract class CustomCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTitle;

  /**
   * Takes the TextView already found by the subclass and stores it in a final field. The rest is
   * forwarded to ViewDataBinding.
   */
  protected CustomCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static CustomCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the freshly inflated custom_checkbox tree. The tree is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<CustomCheckboxBinding>inflateInternal(inflater, R.layout.custom_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static CustomCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller receives a standalone root view.
    return ViewDataBinding.<CustomCheckboxBinding>inflateInternal(inflater, R.layout.custom_checkbox, null, false, component);
  }

  public static CustomCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is valid only when view's tree came from R.layout.custom_checkbox, since the layout
    // id decides which binding class is built.
    return (CustomCheckboxBinding)bind(component, view, R.layout.custom_checkbox);
  }
}
