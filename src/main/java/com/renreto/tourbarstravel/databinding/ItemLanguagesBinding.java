/*
 * Exposes the two CustomCheckboxView2 views of the item_languages layout and offers static
 * factories to inflate that layout or bind an existing view tree. Non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate. The deprecated ones pass
 * R.layout.item_languages to ViewDataBinding.inflateInternal or bind. The concrete subclass
 * supplies both views to the constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.CustomCheckboxView2;

import java.lang.Deprecated;
import java.lang.Object;

public abstract class ItemLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final CustomCheckboxView2 language1;

  @NonNull
  public final CustomCheckboxView2 language2;

  /**
   * Both checkbox views arrive already located and cast; they are stored once and never change.
   */
  protected ItemLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCheckboxView2 language1, CustomCheckboxView2 language2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.language1 = language1;
    this.language2 = language2;
  }

  @NonNull
  public static ItemLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once. With false, root only
    // supplies layout params and may be null.
    return ViewDataBinding.<ItemLanguagesBinding>inflateInternal(inflater, R.layout.item_languages, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLanguagesBinding>inflateInternal(inflater, R.layout.item_languages, null, false, component);
  }

  public static ItemLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_languages for the cast to hold.
    return (ItemLanguagesBinding)bind(component, view, R.layout.item_languages);
  }
}
