/*
 * Declares typed references to the views of the activity_report_user layout: an included app bar,
 * a root layout, a DnEditText message input, a send button and a userName TextView. The inflate
 * overloads create a new tree from that layout, and the bind overloads attach to an existing one.
 * Both go through ViewDataBinding, which returns the concrete subclass; that subclass calls the
 * protected constructor to store the views and register the nested app bar.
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

public abstract class ActivityReportUserBinding extends ViewDataBinding {
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final DnEditText message;

  @NonNull
  public final RelativeLayout sendButton;

  @NonNull
  public final TextView userName;

  protected ActivityReportUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarWithBackBinding appBar, RelativeLayout mainLayout, DnEditText message,
      RelativeLayout sendButton, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Registers appBar as a child binding, so invalidation, the lifecycle owner and execution can
    // be forwarded to it.
    setContainedBinding(this.appBar);
    this.mainLayout = mainLayout;
    this.message = message;
    this.sendButton = sendButton;
    this.userName = userName;
  }

  @NonNull
  public static ActivityReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the view is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_report_user selects the tree; component may be null.
    return ViewDataBinding.<ActivityReportUserBinding>inflateInternal(inflater, R.layout.activity_report_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back with no parent.
    return ViewDataBinding.<ActivityReportUserBinding>inflateInternal(inflater, R.layout.activity_report_user, null, false, component);
  }

  @NonNull
  public static ActivityReportUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the generic result; view must be the root of an activity_report_user tree.
    return (ActivityReportUserBinding)bind(component, view, R.layout.activity_report_user);
  }
}
