/*
 * Gives typed access to the three views of the activity_help layout: an app bar help include, the
 * help list and the root layout. Static inflate and bind factories create instances through
 * ViewDataBinding using R.layout.activity_help, and the concrete subclass built there passes the
 * located views into the protected constructor.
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
import com.renreto.tourbarstravel.customControls.AnimatedExpandableListView;

/**
 * Abstract because the slot layout lives in the subclass; callers get instances from the
 * factories.
 */
public abstract class ActivityHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppBarHelpBinding appBar;

  @NonNull
  public final AnimatedExpandableListView helpList;

  @NonNull
  public final RelativeLayout mainLayout;

  protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarHelpBinding appBar, AnimatedExpandableListView helpList, RelativeLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Attaches the app bar include's binding as a child of this one; it must follow the assignment
    // that sets the field.
    setContainedBinding(this.appBar);
    this.helpList = helpList;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil; attachToRoot picks between adding to
    // root and only borrowing its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in a call with null root and false, so the new tree is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View view) {
    // Binds to an existing view tree instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for R.layout.activity_help on the view and casts it.
    return (ActivityHelpBinding)bind(component, view, R.layout.activity_help);
  }
}
