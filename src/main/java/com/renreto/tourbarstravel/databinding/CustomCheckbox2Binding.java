/*
 * Holds typed references to the checkbox ImageView and itemTitle TextView of the custom_checkbox_2
 * layout, and offers static factories that either inflate that layout or attach to a view that is
 * already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.custom_checkbox_2. The forms without a component argument first fetch DataBindingUtil's
 * default component and then delegate. A concrete subclass locates the two views and passes them
 * through the protected constructor, so the public fields are set once and never change.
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

import java.lang.Deprecated;
import java.lang.Object;

public abstract class CustomCheckbox2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView itemTitle;

  /**
   * Only subclasses call this, with views already found in the inflated tree. The base
   * ViewDataBinding keeps the component, the root and the number of observed fields.
   */
  protected CustomCheckbox2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkbox, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static CustomCheckbox2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers never need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCheckbox2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding built for that layout, typed by the generic argument.
    return ViewDataBinding.<CustomCheckbox2Binding>inflateInternal(inflater, R.layout.custom_checkbox_2, root, attachToRoot, component);
  }

  @NonNull
  public static CustomCheckbox2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCheckbox2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that the caller must add
    // to a hierarchy itself.
    return ViewDataBinding.<CustomCheckbox2Binding>inflateInternal(inflater, R.layout.custom_checkbox_2, null, false, component);
  }

  public static CustomCheckbox2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomCheckbox2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build for view, so the cast holds only if view was
    // inflated from custom_checkbox_2.
    return (CustomCheckbox2Binding)bind(component, view, R.layout.custom_checkbox_2);
  }
}
