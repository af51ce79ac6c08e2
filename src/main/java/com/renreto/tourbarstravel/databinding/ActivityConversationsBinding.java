/*
 * Typed access to the conversations screen layout, R.layout.activity_conversations: a tab strip
 * over a ViewPager inside a root RelativeLayout, plus the included app bar as a nested binding.
 * Instances come from the inflate overloads for a new tree, or from bind for an existing one, all
 * with the same layout id. When no component is passed, DataBindingUtil.getDefaultComponent() is
 * used.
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
import androidx.viewpager.widget.ViewPager;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.tab.SlidingTabLayoutRtl;

public abstract class ActivityConversationsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final ViewPager detailsPager;

  @NonNull
  public final SlidingTabLayoutRtl detailsTabs;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Stores views the subclass has already found; _localFieldCount sizes the base class's
   * observed-field table.
   */
  protected ActivityConversationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarWithBackBinding appBar, ViewPager detailsPager, SlidingTabLayoutRtl detailsTabs,
      RelativeLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Rebinds requested by the app bar are forwarded through this binding from now on.
    setContainedBinding(this.appBar);
    this.detailsPager = detailsPager;
    this.detailsTabs = detailsTabs;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and the tree is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConversationsBinding>inflateInternal(inflater, R.layout.activity_conversations, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the returned tree is detached and its top view has no parent layout
    // params.
    return ViewDataBinding.<ActivityConversationsBinding>inflateInternal(inflater, R.layout.activity_conversations, null, false, component);
  }

  @NonNull
  public static ActivityConversationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConversationsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree that already holds this layout; the layout id selects the binding class to
    // build.
    return (ActivityConversationsBinding)bind(component, view, R.layout.activity_conversations);
  }
}
