/*
 * Declares the typed view holder for the fragment_photo_requests layout: accept-all and deny-all
 * buttons inside a shared container, a RecyclerView of requests and a placeholder for the empty
 * state. The inflate overloads hand the layout id to ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing view. Calls without a component use
 * DataBindingUtil.getDefaultComponent. The views are passed once, non-null, through the protected
 * constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;

import java.lang.Deprecated;
import java.lang.Object;

public abstract class FragmentPhotoRequestsBinding extends ViewDataBinding {
  /**
   * A RelativeLayout used as a button, so click handling attaches to the layout, not to a Button
   * widget.
   */
  @NonNull
  public final RelativeLayout acceptAllButton;

  /**
   * The LinearLayout that holds both bulk-action buttons, so it can be shown or hidden as one
   * unit.
   */
  @NonNull
  public final LinearLayout allContainer;

  @NonNull
  public final RelativeLayout denyAllButton;

  @NonNull
  public final TextView noDataPlaceholder;

  @NonNull
  public final RecyclerView photoRequestsRecyclerview;

  /**
   * The subclass must pass the views in this parameter order.
   */
  protected FragmentPhotoRequestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout acceptAllButton, LinearLayout allContainer, RelativeLayout denyAllButton,
      TextView noDataPlaceholder, RecyclerView photoRequestsRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptAllButton = acceptAllButton;
    this.allContainer = allContainer;
    this.denyAllButton = denyAllButton;
    this.noDataPlaceholder = noDataPlaceholder;
    this.photoRequestsRecyclerview = photoRequestsRecyclerview;
  }

  @NonNull
  public static FragmentPhotoRequestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoRequestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_photo_requests and attaches to root only if attachToRoot is true.
    return ViewDataBinding.<FragmentPhotoRequestsBinding>inflateInternal(inflater, R.layout.fragment_photo_requests, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoRequestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root and false, so the view is returned unattached.
    return ViewDataBinding.<FragmentPhotoRequestsBinding>inflateInternal(inflater, R.layout.fragment_photo_requests, null, false, component);
  }

  public static FragmentPhotoRequestsBinding bind(@NonNull View view) {
    // Wraps an already inflated photo-requests view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoRequestsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this holder type.
    return (FragmentPhotoRequestsBinding)bind(component, view, R.layout.fragment_photo_requests);
  }
}
