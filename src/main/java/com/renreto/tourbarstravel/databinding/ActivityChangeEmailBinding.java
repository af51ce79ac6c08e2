/*
 * Abstract view binding for the change-email layout. It keeps final references to the included app
 * bar binding, the code and email inputs, the text views, the send button and the containers.
 * Static inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The overloads with a component call ViewDataBinding with
 * R.layout.activity_change_email. A concrete subclass supplies the views through the protected
 * constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.DnEditText;

public abstract class ActivityChangeEmailBinding extends ViewDataBinding {
  /**
   * Binding of the included app_bar_with_back layout, so it has bindings of its own to run.
   */
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final DnEditText code;

  @NonNull
  public final TextView currentEmail;

  @NonNull
  public final DnEditText email;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout sendButton;

  @NonNull
  public final RelativeLayout renretoRootLayout;

  /**
   * _localFieldCount is how many observed fields the base class tracks; each view argument is
   * stored unchanged in the field of the same name.
   */
  protected ActivityChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarWithBackBinding appBar, DnEditText code, TextView currentEmail, DnEditText email,
      TextView infoText1, RelativeLayout mainLayout, RelativeLayout sendButton,
      RelativeLayout renretoRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Registers the app bar as a child binding so that it follows this binding's rebinds.
    setContainedBinding(this.appBar);
    this.code = code;
    this.currentEmail = currentEmail;
    this.email = email;
    this.infoText1 = infoText1;
    this.mainLayout = mainLayout;
    this.sendButton = sendButton;
    this.renretoRootLayout = renretoRootLayout;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_change_email, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_change_email and returns its binding; a null component is
    // accepted.
    return ViewDataBinding.<ActivityChangeEmailBinding>inflateInternal(inflater, R.layout.activity_change_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, as the overload below passes a null root and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_change_email, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag return a detached layout that the caller must add to a
    // parent itself.
    return ViewDataBinding.<ActivityChangeEmailBinding>inflateInternal(inflater, R.layout.activity_change_email, null, false, component);
  }

  public static ActivityChangeEmailBinding bind(@NonNull View view) {
    // Binds an existing view using the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityChangeEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_change_email.
    return (ActivityChangeEmailBinding)bind(component, view, R.layout.activity_change_email);
  }
}
