/*
 * Abstract view binding for the activate-account-by-email layout. It holds final references to the
 * layout's views and to the included transparent app bar binding. It also offers static inflate
 * and bind entry points. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its overload that takes one. That overload calls
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_activate_account_with_email. A
 * concrete subclass finds the views and hands them in through the protected constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uncopt.android.widget.text.justify.JustifiedTextView;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.DnEditText;

public abstract class ActivityActivateAccountWithEmailBinding extends ViewDataBinding {
  /**
   * Binding of the included app_bar_with_back_transparent layout rather than a plain view, so its
   * own bindings must run as well.
   */
  @NonNull
  public final AppBarWithBackTransparentBinding appBar;

  @NonNull
  public final CardView card4;

  @NonNull
  public final DnEditText code;

  @NonNull
  public final JustifiedTextView infoText2;

  @NonNull
  public final JustifiedTextView infoText3;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout sendButton;

  @NonNull
  public final TextView sendButtonTitle;

  @NonNull
  public final RelativeLayout toPhoneActivation;

  /**
   * Container that holds the included app bar; the subclass maps it to slot 1 of its bindings
   * array.
   */
  @NonNull
  public final RelativeLayout renretoRootLayout;

  /**
   * _localFieldCount is the number of observed fields the base class tracks for this binding; the
   * subclass passes 1, for the app bar.
   */
  protected ActivityActivateAccountWithEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarWithBackTransparentBinding appBar, CardView card4,
      DnEditText code, JustifiedTextView infoText2, JustifiedTextView infoText3,
      RelativeLayout mainLayout, RelativeLayout sendButton, TextView sendButtonTitle,
      RelativeLayout toPhoneActivation, RelativeLayout renretoRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Registers the app bar as a child binding of this one, so that it follows this binding's
    // rebinds.
    setContainedBinding(this.appBar);
    this.card4 = card4;
    this.code = code;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.mainLayout = mainLayout;
    this.sendButton = sendButton;
    this.sendButtonTitle = sendButtonTitle;
    this.toPhoneActivation = toPhoneActivation;
    this.renretoRootLayout = renretoRootLayout;
  }

  @NonNull
  public static ActivityActivateAccountWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_activate_account_with_email, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityActivateAccountWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding machinery and returns the
    // binding created for it; a null component is allowed.
    return ViewDataBinding.<ActivityActivateAccountWithEmailBinding>inflateInternal(inflater, R.layout.activity_activate_account_with_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivateAccountWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the overload below passes a null root and false for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_activate_account_with_email, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityActivateAccountWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityActivateAccountWithEmailBinding>inflateInternal(inflater, R.layout.activity_activate_account_with_email, null, false, component);
  }

  public static ActivityActivateAccountWithEmailBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityActivateAccountWithEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_activate_account_with_email.
    return (ActivityActivateAccountWithEmailBinding)bind(component, view, R.layout.activity_activate_account_with_email);
  }
}
