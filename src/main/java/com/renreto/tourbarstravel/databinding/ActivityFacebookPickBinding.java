/*
 * Provides typed handles to the Facebook-pick layout: the included help app bar binding, an outer
 * and an inner RelativeLayout, and a FacebookPagingGridView. The inflate overloads resolve a
 * missing component to DataBindingUtil's default and then call inflateInternal with
 * R.layout.activity_facebook_pick. bind maps an already inflated view to this type in the same
 * way. The constructor stores the views it is given and registers the app bar as a child binding.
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
import com.renreto.tourbarstravel.customControls.FacebookPagingGridView;

/**
 * Abstract; an instance comes from inflate or bind, with the views resolved by a subclass.
 */
public abstract class ActivityFacebookPickBinding extends ViewDataBinding {
  /**
   * The binding object of the included app_bar_help layout, not a view.
   */
  @NonNull
  public final AppBarHelpBinding appBar;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * A custom control; binding only stores the reference and sets nothing on it.
   */
  @NonNull
  public final FacebookPagingGridView pagingGridView;

  @NonNull
  public final RelativeLayout renretoRootLayout;

  /**
   * The arguments are positional. Their order must match the casts in the subclass, and mainLayout
   * and renretoRootLayout share a type.
   */
  protected ActivityFacebookPickBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarHelpBinding appBar, RelativeLayout mainLayout,
      FacebookPagingGridView pagingGridView, RelativeLayout renretoRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Makes the app bar a child binding so that its updates are executed as part of this binding's
    // pass.
    setContainedBinding(this.appBar);
    this.mainLayout = mainLayout;
    this.pagingGridView = pagingGridView;
    this.renretoRootLayout = renretoRootLayout;
  }

  @NonNull
  public static ActivityFacebookPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the new hierarchy to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFacebookPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the mapped binding cast to this type.
    return ViewDataBinding.<ActivityFacebookPickBinding>inflateInternal(inflater, R.layout.activity_facebook_pick, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFacebookPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFacebookPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container.
    return ViewDataBinding.<ActivityFacebookPickBinding>inflateInternal(inflater, R.layout.activity_facebook_pick, null, false, component);
  }

  public static ActivityFacebookPickBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFacebookPickBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_facebook_pick.
    return (ActivityFacebookPickBinding)bind(component, view, R.layout.activity_facebook_pick);
  }
}
