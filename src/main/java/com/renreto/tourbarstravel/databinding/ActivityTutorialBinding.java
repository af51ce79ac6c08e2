/*
 * Abstract binding for the tutorial layout that exposes nine views, including a SliderLayout
 * pager, two Buttons and an ad container FrameLayout. The constructor receives all nine views from
 * a subclass and stores each one in a final public field, so callers can reach any view without
 * calling findViewById. The static inflate overloads without a component fill in DataBindingUtil's
 * default and forward to the overloads that inflate R.layout.activity_tutorial through
 * ViewDataBinding. bind wraps a view that has already been inflated from that layout in the same
 * way.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.slider.library.SliderLayout;
import com.renreto.tourbarstravel.R;

public abstract class ActivityTutorialBinding extends ViewDataBinding {
  /**
   * Like every field here, this is final and set only by the constructor, so the reference never
   * changes for the life of the binding.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final RelativeLayout facebookLogin;

  @NonNull
  public final TextView ftext2;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView splashTitle;

  /**
   * Slider view from the daimajia slider library, the only view type here that does not come from
   * the Android framework.
   */
  @NonNull
  public final SliderLayout tutorialPager;

  /**
   * The view parameters follow the alphabetical order of the fields, and each one is assigned
   * straight to the field of the same name.
   */
  protected ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, TextView centerText, RelativeLayout facebookLogin,
      TextView ftext2, Button getStartedButton, Button loginButton, RelativeLayout mainLayout,
      ImageView splashTitle, SliderLayout tutorialPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.centerText = centerText;
    this.facebookLogin = facebookLogin;
    this.ftext2 = ftext2;
    this.getStartedButton = getStartedButton;
    this.loginButton = loginButton;
    this.mainLayout = mainLayout;
    this.splashTitle = splashTitle;
    this.tutorialPager = tutorialPager;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only given root's layout
    // parameters.
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; it ends in the overload below with root null and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root view comes back detached, and the caller has to add it to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, null, false, component);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_tutorial, because that layout id is what ViewDataBinding
    // uses to choose the binding class it returns.
    return (ActivityTutorialBinding)bind(component, view, R.layout.activity_tutorial);
  }
}
