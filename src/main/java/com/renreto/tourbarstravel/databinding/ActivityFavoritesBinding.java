/*
 * Provides typed handles to the favorites layout: an ad container, the included back-button app
 * bar binding, the outer layouts, a placeholder text, a PullRefreshLayout from the com.baoyz
 * widget library, and a RecyclerView of users. The inflate overloads supply DataBindingUtil's
 * default component when none is given and call inflateInternal with R.layout.activity_favorites.
 * bind maps an existing view to this type in the same way. The constructor stores each resolved
 * view and registers the app bar as a child binding.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.renreto.tourbarstravel.R;

/**
 * Abstract; instances come from inflate or bind, with the views resolved by a subclass.
 */
public abstract class ActivityFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Holds the binding of the included app_bar_with_back layout, not a view.
   */
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * A TextView that is separate from the list; its font is set during binding.
   */
  @NonNull
  public final TextView notFoundPlaceholder;

  /**
   * Type from the com.baoyz widget library; binding only stores the reference.
   */
  @NonNull
  public final PullRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView usersRecyclerview;

  @NonNull
  public final RelativeLayout renretoRootLayout;

  /**
   * The arguments are positional and several share a type (two RelativeLayouts), so their order
   * must match the casts in the subclass; a swap compiles but misassigns the fields.
   */
  protected ActivityFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, AppBarWithBackBinding appBar, RelativeLayout mainLayout,
      TextView notFoundPlaceholder, PullRefreshLayout swipeRefreshLayout,
      RecyclerView usersRecyclerview, RelativeLayout renretoRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.appBar = appBar;
    // Registers the app bar as a child binding so that it rebinds during this binding's pass.
    setContainedBinding(this.appBar);
    this.mainLayout = mainLayout;
    this.notFoundPlaceholder = notFoundPlaceholder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.usersRecyclerview = usersRecyclerview;
    this.renretoRootLayout = renretoRootLayout;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root and attaches only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_favorites and returns the mapped binding cast to
    // this type.
    return ViewDataBinding.<ActivityFavoritesBinding>inflateInternal(inflater, R.layout.activity_favorites, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller must attach getRoot().
    return ViewDataBinding.<ActivityFavoritesBinding>inflateInternal(inflater, R.layout.activity_favorites, null, false, component);
  }

  public static ActivityFavoritesBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ActivityFavoritesBinding)bind(component, view, R.layout.activity_favorites);
  }
}
