/*
 * Declares the typed view holder for the fragment_navigation_drawer layout: back, settings, terms,
 * privacy and contact text views, the user's name, email and image, a logo, and an
 * AnimatedExpandableListView for the menu. The inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Calls without a
 * component use DataBindingUtil.getDefaultComponent. The concrete subclass supplies every view,
 * non-null, through the protected constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.AnimatedExpandableListView;

import java.lang.Deprecated;
import java.lang.Object;

/**
 * Callers reach the drawer views through these final fields instead of looking them up by id.
 */
public abstract class FragmentNavigationDrawerBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView contact;

  @NonNull
  public final ImageView logo;

  /**
   * Typed as the project's own expandable list, so the subclass's cast fails if the layout holds a
   * different view there.
   */
  @NonNull
  public final AnimatedExpandableListView navigationList;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Constructor parameters are in alphabetical order of field name; the subclass must pass views
   * in exactly this order.
   */
  protected FragmentNavigationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backButton, TextView contact, ImageView logo,
      AnimatedExpandableListView navigationList, TextView privacy, TextView settings, TextView terms,
      TextView userEmail, ImageView userImage, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contact = contact;
    this.logo = logo;
    this.navigationList = navigationList;
    this.privacy = privacy;
    this.settings = settings;
    this.terms = terms;
    this.userEmail = userEmail;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentNavigationDrawerBinding>inflateInternal(inflater, R.layout.fragment_navigation_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the result is not attached to anything.
    return ViewDataBinding.<FragmentNavigationDrawerBinding>inflateInternal(inflater, R.layout.fragment_navigation_drawer, null, false, component);
  }

  public static FragmentNavigationDrawerBinding bind(@NonNull View view) {
    // Binds an already inflated drawer view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavigationDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id yields this holder type.
    return (FragmentNavigationDrawerBinding)bind(component, view, R.layout.fragment_navigation_drawer);
  }
}
