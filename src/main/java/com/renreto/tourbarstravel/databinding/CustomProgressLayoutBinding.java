/*
 * Binding for custom_progress_layout. It exposes two LinearLayouts, three TextViews and a
 * FacebookLoadingLayout as final public fields. Callers obtain it through the inflate overloads,
 * which inflate R.layout.custom_progress_layout via ViewDataBinding.inflateInternal, or through
 * bind for an existing view. Overloads lacking a component use DataBindingUtil's default one. A
 * concrete subclass supplies all six views through the protected constructor, in its fixed
 * parameter order.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.FacebookLoadingLayout;

import java.lang.Deprecated;
import java.lang.Object;

public abstract class CustomProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final FacebookLoadingLayout progressIndicatorPopup;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView uploadText;

  /**
   * Parameters follow the field order. Several share a type, for example three TextViews, so a
   * subclass that passes them in the wrong order would still compile but wire the wrong views.
   */
  protected CustomProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout background, TextView cancelButton, TextView percentage,
      FacebookLoadingLayout progressIndicatorPopup, LinearLayout progressLayout, TextView uploadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.cancelButton = cancelButton;
    this.percentage = percentage;
    this.progressIndicatorPopup = progressIndicatorPopup;
    this.progressLayout = progressLayout;
    this.uploadText = uploadText;
  }

  @NonNull
  public static CustomProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. The root is attached to the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<CustomProgressLayoutBinding>inflateInternal(inflater, R.layout.custom_progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that needs no parent, passing the default component along.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the returned root is detached until the caller adds it somewhere.
    return ViewDataBinding.<CustomProgressLayoutBinding>inflateInternal(inflater, R.layout.custom_progress_layout, null, false, component);
  }

  public static CustomProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding machinery which class to build; the cast succeeds only for a
    // view inflated from custom_progress_layout.
    return (CustomProgressLayoutBinding)bind(component, view, R.layout.custom_progress_layout);
  }
}
