/*
 * Holds typed references to the activity_my_profile layout's back-button app bar binding, its main
 * layout and its profile list, in final fields set once by the protected constructor. Every static
 * inflate and bind overload ends in a ViewDataBinding call keyed by R.layout.activity_my_profile,
 * and a concrete subclass supplies the view objects.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;

public abstract class ActivityMyProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView profileRecyclerview;

  protected ActivityMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarWithBackBinding appBar, RelativeLayout mainLayout, RecyclerView profileRecyclerview) {
    // _localFieldCount is the number of observed fields the base class tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Links the included app bar binding to this one as its container, so both are bound and
    // invalidated together.
    setContainedBinding(this.appBar);
    this.mainLayout = mainLayout;
    this.profileRecyclerview = profileRecyclerview;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root supplies layout parameters and, only when
    // attachToRoot is true, becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyProfileBinding>inflateInternal(inflater, R.layout.activity_my_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view comes back detached and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyProfileBinding>inflateInternal(inflater, R.layout.activity_my_profile, null, false, component);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View view) {
    // view should be the root of an inflated activity_my_profile layout, because the lookup is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which the cast narrows to this type.
    return (ActivityMyProfileBinding)bind(component, view, R.layout.activity_my_profile);
  }
}
