/*
 * Holds typed references to the views of the activity_my_photos layout, including the binding of
 * its own included app bar, in final fields set once by the protected constructor. The static
 * inflate and bind overloads all end in ViewDataBinding calls keyed by
 * R.layout.activity_my_photos. The concrete subclass finds the views and passes them in, so
 * callers only see this abstract type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;

public abstract class ActivityMyPhotosBinding extends ViewDataBinding {
  @NonNull
  public final AppBarMyPhotosBinding appBar;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout nextButton;

  @NonNull
  public final RecyclerView photosRecyclerview;

  @NonNull
  public final TextView privatePicturesCount;

  @NonNull
  public final TextView publicPicturesCount;

  @NonNull
  public final RelativeLayout registerStepContainer;

  @NonNull
  public final ImageView userImage;

  protected ActivityMyPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarMyPhotosBinding appBar, TextView infoText, RelativeLayout mainLayout,
      RelativeLayout nextButton, RecyclerView photosRecyclerview, TextView privatePicturesCount,
      TextView publicPicturesCount, RelativeLayout registerStepContainer, ImageView userImage) {
    // _localFieldCount is the number of observed fields; the concrete subclass passes 1, for the
    // app bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Links the included app bar binding to this one as its container, so both are bound and
    // invalidated together.
    setContainedBinding(this.appBar);
    this.infoText = infoText;
    this.mainLayout = mainLayout;
    this.nextButton = nextButton;
    this.photosRecyclerview = photosRecyclerview;
    this.privatePicturesCount = privatePicturesCount;
    this.publicPicturesCount = publicPicturesCount;
    this.registerStepContainer = registerStepContainer;
    this.userImage = userImage;
  }

  @NonNull
  public static ActivityMyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root supplies layout parameters and, only when
    // attachToRoot is true, becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate form ends here or in the two-argument form below, keyed by
    // R.layout.activity_my_photos.
    return ViewDataBinding.<ActivityMyPhotosBinding>inflateInternal(inflater, R.layout.activity_my_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and the caller must attach
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, which is what gives the detached result of the single-argument
    // inflate.
    return ViewDataBinding.<ActivityMyPhotosBinding>inflateInternal(inflater, R.layout.activity_my_photos, null, false, component);
  }

  @NonNull
  public static ActivityMyPhotosBinding bind(@NonNull View view) {
    // view should be the root of an inflated activity_my_photos layout, because the lookup is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which the cast narrows to this type.
    return (ActivityMyPhotosBinding)bind(component, view, R.layout.activity_my_photos);
  }
}
