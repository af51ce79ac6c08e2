/*
 * Declares the typed view holder for the fragment_tutorial layout, exposing only the central
 * ImageView. The inflate overloads pass the layout id to ViewDataBinding.inflateInternal, and the
 * bind overloads wrap an existing view, using DataBindingUtil.getDefaultComponent when no
 * component is given.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

import java.lang.Deprecated;
import java.lang.Object;

public abstract class FragmentTutorialBinding extends ViewDataBinding {
  /**
   * The only exposed view; other code sets its image, since this holder binds no data to it.
   */
  @NonNull
  public final ImageView tutorialCenterImage;

  /**
   * Takes the single view the subclass resolves from the layout.
   */
  protected FragmentTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tutorialCenterImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorialCenterImage = tutorialCenterImage;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_tutorial under root, attaching only when asked.
    return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate through the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the result unattached.
    return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, null, false, component);
  }

  public static FragmentTutorialBinding bind(@NonNull View view) {
    // Wraps an already inflated tutorial view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id mapping to this holder.
    return (FragmentTutorialBinding)bind(component, view, R.layout.fragment_tutorial);
  }
}
