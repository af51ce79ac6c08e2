/*
 * Declares the typed view fields of the user detail screen and the static inflate and bind entry
 * points for R.layout.activity_user_detail. The fields hold plain Android views, a SliderLayout
 * image slider, two customControls views and the included app bar's binding. All are final and set
 * once from the constructor arguments passed by the concrete subclass. The inflate overloads
 * without a component fill in DataBindingUtil's default component and delegate to the overload
 * that takes one, which calls ViewDataBinding.inflateInternal. bind does the same through the base
 * bind and casts the result.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.slider.library.SliderLayout;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.IndicatorModel;
import com.renreto.tourbarstravel.customControls.UserImagesView;

public abstract class ActivityUserDetailBinding extends ViewDataBinding {

  /**
   * Found by id (slot 26 in ActivityUserDetailBindingImpl) rather than through a binding tag, so
   * it gets no font and no tag reset.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Binding of the included app bar layout rather than a view; its own views are reached through
   * it.
   */
  @NonNull
  public final AppBarForDetailBinding appBar;

  @NonNull
  public final RelativeLayout givePrivatePhotoButton;

  /**
   * Title texts such as this one are tagged views that receive a font on each full rebind in
   * ActivityUserDetailBindingImpl, unlike their parent button layouts, which are found by id.
   */
  @NonNull
  public final TextView givePrivatePhotoButtonTitle;

  /**
   * SliderLayout from the slider library, found by id into slot 17.
   */
  @NonNull
  public final SliderLayout imageSlider;

  /**
   * imagesAllContainer and imagesIndicator are customControls views, not framework widgets; both
   * are found by id (slots 25 and 18).
   */
  @NonNull
  public final UserImagesView imagesAllContainer;

  @NonNull
  public final RelativeLayout imagesContainer;

  @NonNull
  public final IndicatorModel imagesIndicator;

  @NonNull
  public final TextView lastContacted;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView memberSince;

  @NonNull
  public final RelativeLayout messageButton;

  /**
   * One of the text views that receive a font on each full rebind.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView online;

  @NonNull
  public final ImageView overImage;

  @NonNull
  public final RelativeLayout privateInfoContainer;

  @NonNull
  public final TextView privateInfoText;

  @NonNull
  public final RelativeLayout privatePermissionRequestButton;

  @NonNull
  public final TextView privatePermissionRequestButtonTitle;

  @NonNull
  public final TextView privatePhotoIndicator;

  @NonNull
  public final TextView replyRate;

  @NonNull
  public final RelativeLayout reportUserButton;

  @NonNull
  public final TextView reportUserButtonTitle;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final TextView sliderPageIndicator;

  /**
   * Found by id into slot 20; it gets no font and no tag reset.
   */
  @NonNull
  public final RelativeLayout transpatentContainer;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Layout that holds the app bar include (slot 1 in ActivityUserDetailBindingImpl).
   */
  @NonNull
  public final RelativeLayout renretoRootLayout;

  /**
   * Argument order here must match the order of the casts in ActivityUserDetailBindingImpl's super
   * call. Two views of the same type in swapped positions would still compile but bind the wrong
   * view.
   */
  protected ActivityUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, AppBarForDetailBinding appBar,
      RelativeLayout givePrivatePhotoButton, TextView givePrivatePhotoButtonTitle,
      SliderLayout imageSlider, UserImagesView imagesAllContainer,
      RelativeLayout imagesContainer, IndicatorModel imagesIndicator, TextView lastContacted,
      RelativeLayout mainLayout, TextView memberSince, RelativeLayout messageButton, TextView name,
      TextView online, ImageView overImage, RelativeLayout privateInfoContainer,
      TextView privateInfoText, RelativeLayout privatePermissionRequestButton,
      TextView privatePermissionRequestButtonTitle, TextView privatePhotoIndicator,
      TextView replyRate, RelativeLayout reportUserButton, TextView reportUserButtonTitle,
      LinearLayout scrollContainer, TextView sliderPageIndicator,
      RelativeLayout transpatentContainer, ImageView vipIcon, RelativeLayout renretoRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.appBar = appBar;
    // Ties the app bar's binding to this one as its container right after the field is set.
    setContainedBinding(this.appBar);
    this.givePrivatePhotoButton = givePrivatePhotoButton;
    this.givePrivatePhotoButtonTitle = givePrivatePhotoButtonTitle;
    this.imageSlider = imageSlider;
    this.imagesAllContainer = imagesAllContainer;
    this.imagesContainer = imagesContainer;
    this.imagesIndicator = imagesIndicator;
    this.lastContacted = lastContacted;
    this.mainLayout = mainLayout;
    this.memberSince = memberSince;
    this.messageButton = messageButton;
    this.name = name;
    this.online = online;
    this.overImage = overImage;
    this.privateInfoContainer = privateInfoContainer;
    this.privateInfoText = privateInfoText;
    this.privatePermissionRequestButton = privatePermissionRequestButton;
    this.privatePermissionRequestButtonTitle = privatePermissionRequestButtonTitle;
    this.privatePhotoIndicator = privatePhotoIndicator;
    this.replyRate = replyRate;
    this.reportUserButton = reportUserButton;
    this.reportUserButtonTitle = reportUserButtonTitle;
    this.scrollContainer = scrollContainer;
    this.sliderPageIndicator = sliderPageIndicator;
    this.transpatentContainer = transpatentContainer;
    this.vipIcon = vipIcon;
    this.renretoRootLayout = renretoRootLayout;
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserDetailBinding>inflateInternal(inflater, R.layout.activity_user_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: root is null and attachToRoot is false, so the caller attaches
    // the root view.
    return ViewDataBinding.<ActivityUserDetailBinding>inflateInternal(inflater, R.layout.activity_user_detail, null, false, component);
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for this view and the activity_user_detail layout id.
    return (ActivityUserDetailBinding)bind(component, view, R.layout.activity_user_detail);
  }
}
