/*
 * Typed holder for the change-password layout. Its final fields hold the layout's views and the
 * app bar's nested binding, all supplied through the protected constructor by a subclass that does
 * the rebinding. Its static inflate and bind entry points all go through ViewDataBinding with
 * R.layout.activity_change_password.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.DnEditText;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final DnEditText passwordCurrent;

  @NonNull
  public final DnEditText passwordNew1;

  @NonNull
  public final DnEditText passwordNew2;

  @NonNull
  public final RelativeLayout sendButton;

  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarWithBackBinding appBar, RelativeLayout mainLayout,
      DnEditText passwordCurrent, DnEditText passwordNew1, DnEditText passwordNew2,
      RelativeLayout sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Registers the app bar as a contained binding of this one as soon as it is stored.
    setContainedBinding(this.appBar);
    this.mainLayout = mainLayout;
    this.passwordCurrent = passwordCurrent;
    this.passwordNew1 = passwordNew1;
    this.passwordNew2 = passwordNew2;
    this.sendButton = sendButton;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is optional, and attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only for a view of activity_change_password.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
