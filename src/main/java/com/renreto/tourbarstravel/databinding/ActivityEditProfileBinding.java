/*
 * Provides typed handles to the views of the edit-profile layout and the static entry points that
 * create a binding for it. The inflate overloads that take no component fill in DataBindingUtil's
 * default component and delegate to the versions that take one, which call inflateInternal with
 * R.layout.activity_edit_profile. The bind overloads do the same for a view that is already
 * inflated. The constructor receives every view already resolved by a subclass, stores each in a
 * final field, and registers the app bar as a child binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.CustomCheckboxView;
import com.renreto.tourbarstravel.customControls.DnEditText;

/**
 * Abstract, so callers obtain an instance through inflate or bind rather than a constructor; a
 * subclass supplies the resolved views.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final DnEditText aboutMe;

  /**
   * Holds the binding object of the included app bar layout rather than a view; the views inside
   * that include are reached through its own fields.
   */
  @NonNull
  public final AppBarForEditProfileBinding appBar;

  @NonNull
  public final TextView backButtonTitle;

  @NonNull
  public final RelativeLayout backButtonTop;

  @NonNull
  public final DnEditText bodyType;

  @NonNull
  public final RelativeLayout deleteButton;

  @NonNull
  public final TextView deleteButtonTitle;

  /**
   * The only custom checkbox in the layout; its label text is applied during binding rather than
   * stored here.
   */
  @NonNull
  public final CustomCheckboxView displayPhone;

  @NonNull
  public final DnEditText eyes;

  @NonNull
  public final DnEditText hair;

  @NonNull
  public final DnEditText height;

  @NonNull
  public final RelativeLayout languagesContainer;

  @NonNull
  public final TextView languagesInfo;

  /**
   * One of two list views in this layout; the other is lookingForList.
   */
  @NonNull
  public final RecyclerView languagesList;

  @NonNull
  public final DnEditText location;

  @NonNull
  public final RelativeLayout lookingForContainer;

  @NonNull
  public final TextView lookingForInfo;

  @NonNull
  public final RecyclerView lookingForList;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final DnEditText nationality;

  @NonNull
  public final RelativeLayout registerStepContainer;

  @NonNull
  public final RelativeLayout saveButton;

  @NonNull
  public final TextView saveButtonTitle;

  @NonNull
  public final TextView showMoreLanguages;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  @NonNull
  public final DnEditText wantToVisit;

  @NonNull
  public final RelativeLayout renretoRootLayout;

  /**
   * The view arguments are positional, and many share a type (DnEditText, RelativeLayout,
   * TextView), so swapping two of them still compiles but wires a field to the wrong view.
   * _localFieldCount goes to ViewDataBinding, which sizes its per-field listeners from it.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DnEditText aboutMe, AppBarForEditProfileBinding appBar, TextView backButtonTitle,
      RelativeLayout backButtonTop, DnEditText bodyType, RelativeLayout deleteButton,
      TextView deleteButtonTitle, CustomCheckboxView displayPhone, DnEditText eyes,
      DnEditText hair, DnEditText height, RelativeLayout languagesContainer,
      TextView languagesInfo, RecyclerView languagesList, DnEditText location,
      RelativeLayout lookingForContainer, TextView lookingForInfo, RecyclerView lookingForList,
      RelativeLayout mainLayout, DnEditText nationality, RelativeLayout registerStepContainer,
      RelativeLayout saveButton, TextView saveButtonTitle, TextView showMoreLanguages,
      TextView step1, TextView step2, TextView step3, DnEditText wantToVisit,
      RelativeLayout renretoRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutMe = aboutMe;
    this.appBar = appBar;
    // Registers appBar as a child binding so that its updates run through this binding's pass
    // instead of being scheduled separately.
    setContainedBinding(this.appBar);
    this.backButtonTitle = backButtonTitle;
    this.backButtonTop = backButtonTop;
    this.bodyType = bodyType;
    this.deleteButton = deleteButton;
    this.deleteButtonTitle = deleteButtonTitle;
    this.displayPhone = displayPhone;
    this.eyes = eyes;
    this.hair = hair;
    this.height = height;
    this.languagesContainer = languagesContainer;
    this.languagesInfo = languagesInfo;
    this.languagesList = languagesList;
    this.location = location;
    this.lookingForContainer = lookingForContainer;
    this.lookingForInfo = lookingForInfo;
    this.lookingForList = lookingForList;
    this.mainLayout = mainLayout;
    this.nationality = nationality;
    this.registerStepContainer = registerStepContainer;
    this.saveButton = saveButton;
    this.saveButtonTitle = saveButtonTitle;
    this.showMoreLanguages = showMoreLanguages;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.wantToVisit = wantToVisit;
    this.renretoRootLayout = renretoRootLayout;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; with attachToRoot true the inflated layout
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_edit_profile and returns the binding that data
    // binding maps to that layout, cast to this type.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant for inflating without a parent; it delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new view hierarchy is not attached anywhere, and the caller
    // must add binding.getRoot() itself.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as an activity's content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout maps to this binding class.
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
