/*
 * Declares the binding type for the get_phone_view layout. It exposes the country code, flag,
 * phone input, save and skip views as non-null final fields. The static inflate and bind factories
 * all lead to ViewDataBinding, which returns the concrete subclass for that layout. Overloads
 * without a component pass DataBindingUtil's default component.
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
import com.renreto.tourbarstravel.customControls.DnEditText;

import java.lang.Deprecated;
import java.lang.Object;

public abstract class GetPhoneViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView countryCode;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final DnEditText phone;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView skip;

  /**
   * Each view is assigned once here, and the fields are never reassigned. _localFieldCount is the
   * number of observable fields the subclass watches.
   */
  protected GetPhoneViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countryCode, ImageView flag, DnEditText phone, TextView save, TextView skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCode = countryCode;
    this.flag = flag;
    this.phone = phone;
    this.save = save;
    this.skip = skip;
  }

  @NonNull
  public static GetPhoneViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, so adapters registered globally still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GetPhoneViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.get_phone_view under the optional parent, attaching it only when
    // attachToRoot is true, and returns the matching binding.
    return ViewDataBinding.<GetPhoneViewBinding>inflateInternal(inflater, R.layout.get_phone_view, root, attachToRoot, component);
  }

  @NonNull
  public static GetPhoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GetPhoneViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attachment, the inflated root has no parent-supplied layout
    // params.
    return ViewDataBinding.<GetPhoneViewBinding>inflateInternal(inflater, R.layout.get_phone_view, null, false, component);
  }

  /**
   * The view is expected to be the root of a get_phone_view inflation, since the result is cast to
   * this type.
   */
  public static GetPhoneViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetPhoneViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (GetPhoneViewBinding)bind(component, view, R.layout.get_phone_view);
  }
}
