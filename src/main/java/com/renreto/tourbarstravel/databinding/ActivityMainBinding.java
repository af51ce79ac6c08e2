/*
 * Gives typed access to the views of the activity_main layout, including the binding of the
 * included app bar, through final fields that are set once in the protected constructor. Every
 * static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind, keyed by
 * R.layout.activity_main. The concrete subclass does the view lookup and passes the results into
 * that constructor, so callers only ever get this abstract type back.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.MembersSearchView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView notFoundPlaceholder;

  @NonNull
  public final MembersSearchView searchView;

  @NonNull
  public final PullRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView usersRecyclerview;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding appBar, DrawerLayout drawerLayout, RelativeLayout mainLayout,
      TextView notFoundPlaceholder, MembersSearchView searchView,
      PullRefreshLayout swipeRefreshLayout, RecyclerView usersRecyclerview) {
    // _localFieldCount is the number of observed fields the base class tracks; the concrete
    // subclass passes 1, for the app bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Links the included app bar binding to this one as its container, so the two are bound and
    // invalidated together.
    setContainedBinding(this.appBar);
    this.drawerLayout = drawerLayout;
    this.mainLayout = mainLayout;
    this.notFoundPlaceholder = notFoundPlaceholder;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.usersRecyclerview = usersRecyclerview;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root supplies layout parameters and, only when
    // attachToRoot is true, also becomes the parent of the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the two-argument form below, so the layout id appears in
    // just these calls and in bind.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and the caller must add it to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    // view should be the root of an inflated activity_main layout, because the lookup below is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which the cast narrows to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
