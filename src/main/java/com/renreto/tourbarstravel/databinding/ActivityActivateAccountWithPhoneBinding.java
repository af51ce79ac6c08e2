/*
 * Abstract view binding for the activate-account-by-phone layout. It holds final references to the
 * phone and code inputs, the country views, the info texts and buttons, and the included app bar
 * binding. Static inflate and bind overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The overloads that take a component reach ViewDataBinding
 * with R.layout.activity_activate_account_with_phone, so every entry point builds the same layout.
 * A concrete subclass finds the views and passes them in through the protected constructor.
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

public abstract class ActivityActivateAccountWithPhoneBinding extends ViewDataBinding {
  /**
   * Binding of the included app_bar_with_back layout, the non-transparent bar, rather than a plain
   * view.
   */
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final DnEditText code;

  @NonNull
  public final TextView countryCode;

  /**
   * Together with flag and countryCode, this comes from the subclass's id lookup (slots 7 to 9),
   * not from a tagged view.
   */
  @NonNull
  public final RelativeLayout countryContainer;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final DnEditText phone;

  @NonNull
  public final RelativeLayout sendButton;

  @NonNull
  public final TextView sendButtonTitle;

  @NonNull
  public final RelativeLayout toEmailActivation;

  /**
   * Container that holds the included app bar, at slot 1 of the subclass's bindings array.
   */
  @NonNull
  public final RelativeLayout renretoRootLayout;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the subclass passes
   * 1, for the app bar.
   */
  protected ActivityActivateAccountWithPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarWithBackBinding appBar, DnEditText code, TextView countryCode,
      RelativeLayout countryContainer, ImageView flag, TextView infoText2, TextView infoText3,
      RelativeLayout mainLayout, DnEditText phone, RelativeLayout sendButton,
      TextView sendButtonTitle, RelativeLayout toEmailActivation, RelativeLayout renretoRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Makes the app bar a child binding of this one, so that its rebinds follow this binding.
    setContainedBinding(this.appBar);
    this.code = code;
    this.countryCode = countryCode;
    this.countryContainer = countryContainer;
    this.flag = flag;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.mainLayout = mainLayout;
    this.phone = phone;
    this.sendButton = sendButton;
    this.sendButtonTitle = sendButtonTitle;
    this.toEmailActivation = toEmailActivation;
    this.renretoRootLayout = renretoRootLayout;
  }

  @NonNull
  public static ActivityActivateAccountWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component; with attachToRoot false, root only provides layout
    // parameters for the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_activate_account_with_phone, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityActivateAccountWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the phone activation layout and returns the binding created for it;
    // the component may be null.
    return ViewDataBinding.<ActivityActivateAccountWithPhoneBinding>inflateInternal(inflater, R.layout.activity_activate_account_with_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivateAccountWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the overload below uses a null root and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_activate_account_with_phone, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityActivateAccountWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityActivateAccountWithPhoneBinding>inflateInternal(inflater, R.layout.activity_activate_account_with_phone, null, false, component);
  }

  public static ActivityActivateAccountWithPhoneBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityActivateAccountWithPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_activate_account_with_phone.
    return (ActivityActivateAccountWithPhoneBinding)bind(component, view, R.layout.activity_activate_account_with_phone);
  }
}
