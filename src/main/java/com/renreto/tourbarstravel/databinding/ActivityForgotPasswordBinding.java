/*
 * Gives typed access to every view of the activity_forgot_password layout: the app bar include,
 * input fields, buttons, the containers that group them, the two radio buttons, the info texts and
 * a RecyclerView. The static inflate and bind factories all end in ViewDataBinding calls keyed by
 * R.layout.activity_forgot_password. The concrete subclass those calls build reads each view out
 * of its slot array and passes it to the protected constructor in the fixed parameter order that
 * constructor declares.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.DnEditText;

/**
 * Abstract because only the implementing subclass knows which slot holds which view; instances
 * come from the factories.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarWithBackBinding appBar;

  /**
   * code, codeButton and codeContainer form one group of views, just as password, passwordRepeat
   * and passwordButton form another inside newPasswordContainer.
   */
  @NonNull
  public final DnEditText code;

  @NonNull
  public final RelativeLayout codeButton;

  @NonNull
  public final LinearLayout codeContainer;

  /**
   * emailMethod and smsMethod are the two RadioButtons; both also receive a font call in the
   * implementing subclass.
   */
  @NonNull
  public final RadioButton emailMethod;

  @NonNull
  public final DnEditText emailOrPhone;

  @NonNull
  public final LinearLayout emailOrPhoneContainer;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final TextView infoText5;

  @NonNull
  public final TextView infoText6;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout newPasswordContainer;

  @NonNull
  public final TextView noRecordsText;

  @NonNull
  public final DnEditText password;

  @NonNull
  public final RelativeLayout passwordButton;

  @NonNull
  public final DnEditText passwordRepeat;

  @NonNull
  public final TextView pleaseSelectAccountText;

  @NonNull
  public final RelativeLayout recoveryMethodButton;

  @NonNull
  public final LinearLayout recoveryMethodContainer;

  @NonNull
  public final RelativeLayout sendButton;

  @NonNull
  public final RadioButton smsMethod;

  /**
   * The only RecyclerView in the layout; the binding only exposes it, and no adapter is set here.
   */
  @NonNull
  public final RecyclerView usersRecyclerview;

  /**
   * Parameters are in alphabetical order of field name, not in slot order, so the subclass must
   * pass each cast slot value at the matching position.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarWithBackBinding appBar, DnEditText code,
      RelativeLayout codeButton, LinearLayout codeContainer, RadioButton emailMethod,
      DnEditText emailOrPhone, LinearLayout emailOrPhoneContainer, TextView infoText1,
      TextView infoText2, TextView infoText3, TextView infoText4, TextView infoText5,
      TextView infoText6, RelativeLayout mainLayout, LinearLayout newPasswordContainer,
      TextView noRecordsText, DnEditText password, RelativeLayout passwordButton,
      DnEditText passwordRepeat, TextView pleaseSelectAccountText,
      RelativeLayout recoveryMethodButton, LinearLayout recoveryMethodContainer,
      RelativeLayout sendButton, RadioButton smsMethod, RecyclerView usersRecyclerview) {
    // The parent constructor runs first, so every assignment below happens on a fully set up
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Registers the app bar's binding as a child of this one; it must come after the assignment
    // because it reads the field.
    setContainedBinding(this.appBar);
    this.code = code;
    this.codeButton = codeButton;
    this.codeContainer = codeContainer;
    this.emailMethod = emailMethod;
    this.emailOrPhone = emailOrPhone;
    this.emailOrPhoneContainer = emailOrPhoneContainer;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.mainLayout = mainLayout;
    this.newPasswordContainer = newPasswordContainer;
    this.noRecordsText = noRecordsText;
    this.password = password;
    this.passwordButton = passwordButton;
    this.passwordRepeat = passwordRepeat;
    this.pleaseSelectAccountText = pleaseSelectAccountText;
    this.recoveryMethodButton = recoveryMethodButton;
    this.recoveryMethodContainer = recoveryMethodContainer;
    this.sendButton = sendButton;
    this.smsMethod = smsMethod;
    this.usersRecyclerview = usersRecyclerview;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil; attachToRoot decides whether the new
    // tree is added to root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_forgot_password and returns the binding created for it.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the component overload, which passes null and false, so the tree is inflated without
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the returned root has no layout parameters from a container.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    // Use this form when the layout has already been inflated and only a binding is needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it.
    return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
  }
}
