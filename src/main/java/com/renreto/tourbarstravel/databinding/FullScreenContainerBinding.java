/*
 * Declares the typed view holder for the full_screen_container layout: a close control, a zoomable
 * image, a SliderLayout image carousel with its container and page indicator, and a private-photo
 * area with an info text, an indicator and a permission-request button with its title. The inflate
 * overloads hand the layout id to ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * view that is already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent. Every view arrives once, non-null, through the protected
 * constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.slider.library.SliderLayout;
import com.renreto.tourbarstravel.R;

import java.lang.Deprecated;
import java.lang.Object;

public abstract class FullScreenContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView fullScreenClose;

  @NonNull
  public final ImageView fullScreenZoomableImage;

  /**
   * The carousel widget from the daimajia slider library, held inside sliderContainer.
   */
  @NonNull
  public final SliderLayout imageSlider;

  @NonNull
  public final RelativeLayout privateInfoContainer;

  @NonNull
  public final TextView privateInfoText;

  /**
   * A RelativeLayout that works as a button, with its label in
   * privatePermissionRequestButtonTitle.
   */
  @NonNull
  public final RelativeLayout privatePermissionRequestButton;

  @NonNull
  public final TextView privatePermissionRequestButtonTitle;

  @NonNull
  public final TextView privatePhotoIndicator;

  @NonNull
  public final RelativeLayout sliderContainer;

  @NonNull
  public final TextView sliderPageIndicator;

  /**
   * A subclass must pass the ten views in this exact parameter order, which is alphabetical by
   * field name.
   */
  protected FullScreenContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fullScreenClose, ImageView fullScreenZoomableImage, SliderLayout imageSlider,
      RelativeLayout privateInfoContainer, TextView privateInfoText,
      RelativeLayout privatePermissionRequestButton, TextView privatePermissionRequestButtonTitle,
      TextView privatePhotoIndicator, RelativeLayout sliderContainer, TextView sliderPageIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullScreenClose = fullScreenClose;
    this.fullScreenZoomableImage = fullScreenZoomableImage;
    this.imageSlider = imageSlider;
    this.privateInfoContainer = privateInfoContainer;
    this.privateInfoText = privateInfoText;
    this.privatePermissionRequestButton = privatePermissionRequestButton;
    this.privatePermissionRequestButtonTitle = privatePermissionRequestButtonTitle;
    this.privatePhotoIndicator = privatePhotoIndicator;
    this.sliderContainer = sliderContainer;
    this.sliderPageIndicator = sliderPageIndicator;
  }

  @NonNull
  public static FullScreenContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullScreenContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates full_screen_container and attaches to root only when attachToRoot is true.
    return ViewDataBinding.<FullScreenContainerBinding>inflateInternal(inflater, R.layout.full_screen_container, root, attachToRoot, component);
  }

  @NonNull
  public static FullScreenContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullScreenContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false return the tree unattached.
    return ViewDataBinding.<FullScreenContainerBinding>inflateInternal(inflater, R.layout.full_screen_container, null, false, component);
  }

  public static FullScreenContainerBinding bind(@NonNull View view) {
    // Wraps an already inflated full-screen container view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullScreenContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to this holder type.
    return (FullScreenContainerBinding)bind(component, view, R.layout.full_screen_container);
  }
}
