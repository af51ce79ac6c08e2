/*
 * Binding for dialog_message_tiitle_with_buttons. It exposes three LinearLayouts
 * (buttonsContainer, buttonsSpecialContainer, dialogMainLayout) and two TextViews (message and
 * title) as final fields. The inflate overloads route through ViewDataBinding.inflateInternal with
 * R.layout.dialog_message_tiitle_with_buttons. The bind overloads wrap an existing tree. Overloads
 * missing a component substitute DataBindingUtil's default before delegating, and a concrete
 * subclass fills the fields through the protected constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

import java.lang.Deprecated;
import java.lang.Object;

public abstract class DialogMessageTiitleWithButtonsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout buttonsSpecialContainer;

  @NonNull
  public final LinearLayout dialogMainLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Parameter order follows the field order. Three LinearLayouts and two TextViews share types, so
   * a subclass swapping two of them would compile yet wire the wrong views.
   */
  protected DialogMessageTiitleWithButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsContainer, LinearLayout buttonsSpecialContainer,
      LinearLayout dialogMainLayout, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.buttonsSpecialContainer = buttonsSpecialContainer;
    this.dialogMainLayout = dialogMainLayout;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static DialogMessageTiitleWithButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fetches the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageTiitleWithButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout and returns its binding; the tree joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<DialogMessageTiitleWithButtonsBinding>inflateInternal(inflater, R.layout.dialog_message_tiitle_with_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMessageTiitleWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageTiitleWithButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflation: the returned root must be placed by the caller.
    return ViewDataBinding.<DialogMessageTiitleWithButtonsBinding>inflateInternal(inflater, R.layout.dialog_message_tiitle_with_buttons, null, false, component);
  }

  public static DialogMessageTiitleWithButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageTiitleWithButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class; the cast is sound only for views inflated from this
    // dialog layout.
    return (DialogMessageTiitleWithButtonsBinding)bind(component, view, R.layout.dialog_message_tiitle_with_buttons);
  }
}
