/*
 * Gives access to the Facebook share container and the share text and skip text views in the
 * item_facebook_share_view layout, and provides static factories that either inflate that layout
 * or attach to a view that is already inflated. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.item_facebook_share_view to ViewDataBinding, so the library returns the binding for
 * this layout.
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

import java.lang.Deprecated;
import java.lang.Object;

public abstract class ItemFacebookShareViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout shareFacebook;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView skip;

  protected ItemFacebookShareViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout shareFacebook, TextView shareText, TextView skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareFacebook = shareFacebook;
    this.shareText = shareText;
    this.skip = skip;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add the
   * returned root view itself, for example before putting it into a dialog.
   */
  @NonNull
  public static ItemFacebookShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFacebookShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFacebookShareViewBinding>inflateInternal(inflater, R.layout.item_facebook_share_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFacebookShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFacebookShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFacebookShareViewBinding>inflateInternal(inflater, R.layout.item_facebook_share_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_facebook_share_view layout, because the overload
   * below casts the result to this type.
   */
  public static ItemFacebookShareViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFacebookShareViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFacebookShareViewBinding)bind(component, view, R.layout.item_facebook_share_view);
  }
}
