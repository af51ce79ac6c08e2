/*
 * Typed view holder for the contact form layout, R.layout.activity_contact_us: name, email,
 * subject and message inputs, a send button, the root layout, and the included app bar as a nested
 * binding. Callers either inflate the layout with one of the inflate overloads or wrap an existing
 * view tree with bind. All of them pass the same layout id to ViewDataBinding. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final DnEditText email;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final DnEditText message;

  @NonNull
  public final DnEditText name;

  @NonNull
  public final RelativeLayout sendButton;

  @NonNull
  public final DnEditText subject;

  /**
   * The subclass has already located each view in the tree and passes it in here. _localFieldCount
   * sets how many observed fields the base class tracks.
   */
  protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarWithBackBinding appBar, DnEditText email, RelativeLayout mainLayout, DnEditText message,
      DnEditText name, RelativeLayout sendButton, DnEditText subject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Makes the app bar's rebind requests go through this parent binding.
    setContainedBinding(this.appBar);
    this.email = email;
    this.mainLayout = mainLayout;
    this.message = message;
    this.name = name;
    this.sendButton = sendButton;
    this.subject = subject;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater.inflate: root gives layout params, and the tree
    // is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view of the form gets no parent layout params and is returned
    // detached.
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, null, false, component);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated contact form; the layout id tells the base class which binding to
    // create.
    return (ActivityContactUsBinding)bind(component, view, R.layout.activity_contact_us);
  }
}
