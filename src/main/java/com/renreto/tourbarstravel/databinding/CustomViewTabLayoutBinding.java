/*
 * Binding for custom_view_tab_layout, giving direct access to its icon ImageView and text1
 * TextView. Its inflate overloads inflate R.layout.custom_view_tab_layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a tree that already exists.
 * Overloads without a component fetch DataBindingUtil's default component and forward it.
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

public abstract class CustomViewTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  /**
   * Receives the two views located by the subclass and keeps them in final fields; the remaining
   * arguments go to ViewDataBinding.
   */
  protected CustomViewTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text1 = text1;
  }

  @NonNull
  public static CustomViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component so ordinary callers can ignore components.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates custom_view_tab_layout and returns its binding; the view is added to root only if
    // attachToRoot is true.
    return ViewDataBinding.<CustomViewTabLayoutBinding>inflateInternal(inflater, R.layout.custom_view_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the returned root has no parent until the caller attaches it.
    return ViewDataBinding.<CustomViewTabLayoutBinding>inflateInternal(inflater, R.layout.custom_view_tab_layout, null, false, component);
  }

  public static CustomViewTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomViewTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from custom_view_tab_layout, because that
    // layout id selects the binding class.
    return (CustomViewTabLayoutBinding)bind(component, view, R.layout.custom_view_tab_layout);
  }
}
