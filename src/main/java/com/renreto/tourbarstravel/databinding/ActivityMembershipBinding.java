/*
 * Holds typed references to the views of the activity_membership layout, among them the binding of
 * the included back-button app bar, in final fields set once by the protected constructor. All the
 * static inflate and bind overloads funnel into ViewDataBinding with R.layout.activity_membership.
 * The concrete subclass finds the view objects and passes them in, so callers work only with this
 * abstract type.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;

public abstract class ActivityMembershipBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountText;

  @NonNull
  public final AppBarWithBackBinding appBar;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final LinearLayout featuresContainer;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final RecyclerView productsRecyclerview;

  @NonNull
  public final TextView terms;

  @NonNull
  public final LinearLayout termsContainer;

  protected ActivityMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountText, AppBarWithBackBinding appBar, TextView expireText,
      LinearLayout featuresContainer, ImageView icon1, ImageView icon2, RelativeLayout mainLayout,
      TextView privacy, RecyclerView productsRecyclerview, TextView terms,
      LinearLayout termsContainer) {
    // _localFieldCount is the number of observed fields; the concrete subclass passes 1, for the
    // app bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountText = accountText;
    this.appBar = appBar;
    // Links the included app bar binding to this one as its container, so both are bound and
    // invalidated together.
    setContainedBinding(this.appBar);
    this.expireText = expireText;
    this.featuresContainer = featuresContainer;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.mainLayout = mainLayout;
    this.privacy = privacy;
    this.productsRecyclerview = productsRecyclerview;
    this.terms = terms;
    this.termsContainer = termsContainer;
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root supplies layout parameters and, only when
    // attachToRoot is true, becomes the parent of the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate form ends here or in the two-argument form below, keyed by
    // R.layout.activity_membership.
    return ViewDataBinding.<ActivityMembershipBinding>inflateInternal(inflater, R.layout.activity_membership, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view comes back detached and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, which is what gives the detached result of the single-argument
    // inflate.
    return ViewDataBinding.<ActivityMembershipBinding>inflateInternal(inflater, R.layout.activity_membership, null, false, component);
  }

  @NonNull
  public static ActivityMembershipBinding bind(@NonNull View view) {
    // view should be the root of an inflated activity_membership layout, because the lookup is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMembershipBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which the cast narrows to this type.
    return (ActivityMembershipBinding)bind(component, view, R.layout.activity_membership);
  }
}
