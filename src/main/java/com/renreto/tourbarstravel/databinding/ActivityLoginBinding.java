/*
 * Gives typed access to the views of the activity_login layout: the app bar include, the sign-in
 * and registration containers with their DnEditText fields and buttons, the remember-me CheckBox,
 * a second set of sex and date-of-birth fields with the spinnersContainerFB and confirmFacebookAge
 * views, and some text links. Static inflate and bind factories build instances through
 * ViewDataBinding with R.layout.activity_login, and the concrete subclass passes the located views
 * into the protected constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.DnEditText;

/**
 * Abstract because only the subclass knows the slot of each view; get instances through the
 * factories.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView alreadyRegistered;

  @NonNull
  public final AppBarBlackBackBinding appBar;

  @NonNull
  public final RelativeLayout confirmFacebookAge;

  /**
   * dateOfBirthField and sexField sit with the registration fields, while dateOfBirthField2 and
   * sexField2 form a second set next to spinnersContainerFB.
   */
  @NonNull
  public final DnEditText dateOfBirthField;

  @NonNull
  public final DnEditText dateOfBirthField2;

  @NonNull
  public final RelativeLayout facebookLogin;

  @NonNull
  public final RelativeLayout facebookLogin2;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final RelativeLayout joinUsButton;

  @NonNull
  public final RelativeLayout loginButton;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final DnEditText loginField;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final DnEditText passwordField;

  @NonNull
  public final RelativeLayout registerButton;

  @NonNull
  public final LinearLayout registerContainer;

  @NonNull
  public final DnEditText registerEmailField;

  @NonNull
  public final DnEditText registerNameField;

  @NonNull
  public final DnEditText registerPasswordField;

  /**
   * The only CheckBox in the layout; it is also one of the views that receive a font call in the
   * subclass.
   */
  @NonNull
  public final CheckBox rememberMe;

  @NonNull
  public final DnEditText sexField;

  @NonNull
  public final DnEditText sexField2;

  @NonNull
  public final RelativeLayout spinnersContainerFB;

  /**
   * Parameters follow alphabetical field order, so alreadyRegistered comes first, and the subclass
   * must feed slot values in that order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alreadyRegistered, AppBarBlackBackBinding appBar, RelativeLayout confirmFacebookAge,
      DnEditText dateOfBirthField, DnEditText dateOfBirthField2, RelativeLayout facebookLogin,
      RelativeLayout facebookLogin2, TextView forgotPassword, RelativeLayout joinUsButton,
      RelativeLayout loginButton, LinearLayout loginContainer, DnEditText loginField,
      RelativeLayout mainLayout, DnEditText passwordField, RelativeLayout registerButton,
      LinearLayout registerContainer, DnEditText registerEmailField, DnEditText registerNameField,
      DnEditText registerPasswordField, CheckBox rememberMe, DnEditText sexField,
      DnEditText sexField2, RelativeLayout spinnersContainerFB) {
    // The parent constructor completes before any field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyRegistered = alreadyRegistered;
    this.appBar = appBar;
    // Makes the app bar's binding a child of this one; it reads the field, so it must come after
    // the assignment.
    setContainedBinding(this.appBar);
    this.confirmFacebookAge = confirmFacebookAge;
    this.dateOfBirthField = dateOfBirthField;
    this.dateOfBirthField2 = dateOfBirthField2;
    this.facebookLogin = facebookLogin;
    this.facebookLogin2 = facebookLogin2;
    this.forgotPassword = forgotPassword;
    this.joinUsButton = joinUsButton;
    this.loginButton = loginButton;
    this.loginContainer = loginContainer;
    this.loginField = loginField;
    this.mainLayout = mainLayout;
    this.passwordField = passwordField;
    this.registerButton = registerButton;
    this.registerContainer = registerContainer;
    this.registerEmailField = registerEmailField;
    this.registerNameField = registerNameField;
    this.registerPasswordField = registerPasswordField;
    this.rememberMe = rememberMe;
    this.sexField = sexField;
    this.sexField2 = sexField2;
    this.spinnersContainerFB = spinnersContainerFB;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; attachToRoot true adds the tree to root, false
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_login and returns the binding that goes with it.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the component overload, which passes null and false, so the tree has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view receives no container layout parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    // For a view tree that already exists, creating only the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for R.layout.activity_login on the view and casts it to this type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
