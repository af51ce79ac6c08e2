/*
 * Holds the views of the change-phone-number screen as typed fields. Each public final field is a
 * view from R.layout.activity_change_phone_number, and appBar is the binding object of the
 * included app bar rather than a plain view. There are two ways to get an instance: inflate the
 * layout through one of the inflate overloads, or attach to an already inflated view with bind.
 * Every overload ends in a ViewDataBinding helper with the same layout id. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass finds the
 * views and applies the bindings.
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
import com.renreto.tourbarstravel.customControls.DnEditText;

public abstract class ActivityChangePhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final DnEditText code;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView currentPhoneNumber;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final DnEditText phone;

  @NonNull
  public final RelativeLayout sendButton;

  /**
   * The subclass hands in views it has already located in the inflated tree, so this constructor
   * only stores them. _localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityChangePhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarWithBackBinding appBar, DnEditText code, TextView countryCode,
      TextView currentPhoneNumber, ImageView flag, TextView infoText1, TextView infoText3,
      RelativeLayout mainLayout, DnEditText phone, RelativeLayout sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // The app bar is registered as a contained binding so that its rebind requests go through this
    // parent and are not scheduled on their own.
    setContainedBinding(this.appBar);
    this.code = code;
    this.countryCode = countryCode;
    this.currentPhoneNumber = currentPhoneNumber;
    this.flag = flag;
    this.infoText1 = infoText1;
    this.infoText3 = infoText3;
    this.mainLayout = mainLayout;
    this.phone = phone;
    this.sendButton = sendButton;
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot have their LayoutInflater meaning: with attachToRoot false, root only
    // supplies layout params and the result is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePhoneNumberBinding>inflateInternal(inflater, R.layout.activity_change_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form inflates with no parent, so the layout root gets no parent layout params and stays
    // detached.
    return ViewDataBinding.<ActivityChangePhoneNumberBinding>inflateInternal(inflater, R.layout.activity_change_phone_number, null, false, component);
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Use this for a view tree that already contains this layout, for example one set with
    // setContentView. The layout id tells the base class which binding class to create for that
    // tree.
    return (ActivityChangePhoneNumberBinding)bind(component, view, R.layout.activity_change_phone_number);
  }
}
