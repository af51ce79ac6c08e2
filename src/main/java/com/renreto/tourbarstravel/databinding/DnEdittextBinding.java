/*
 * Binding for the dn_edittext layout. It gives typed, final access to thirteen views: an EditText,
 * a RecyclerView, two RelativeLayouts, two ImageViews and seven TextViews. Callers create it
 * either by inflating R.layout.dn_edittext, where each inflate overload ends in
 * ViewDataBinding.inflateInternal, or by binding a view already inflated from that layout. Forms
 * without a component first obtain DataBindingUtil's default component. Because the class is
 * abstract, instances come from a subclass that locates all thirteen views and hands them to the
 * protected constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public abstract class DnEdittextBinding extends ViewDataBinding {
  @NonNull
  public final TextView addResult;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final TextView counter;

  @NonNull
  public final EditText dnEdittext;

  @NonNull
  public final ImageView dnIcon;

  @NonNull
  public final TextView dnLabel;

  @NonNull
  public final TextView dnLabelMain;

  @NonNull
  public final TextView dnResultMain;

  @NonNull
  public final RelativeLayout errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView wantToVisitInfo;

  /**
   * Parameters follow the field order. Seven TextViews and the pairs of ImageViews and
   * RelativeLayouts share types, so a subclass passing views out of this order would compile but
   * bind the wrong widgets.
   */
  protected DnEdittextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addResult, ImageView arrowDown, TextView counter, EditText dnEdittext,
      ImageView dnIcon, TextView dnLabel, TextView dnLabelMain, TextView dnResultMain,
      RelativeLayout errorContainer, TextView errorText, RelativeLayout mainLayout,
      RecyclerView resultList, TextView wantToVisitInfo) {
    // The base class receives the component, the root view and the number of observed fields; the
    // assignments below only store the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.addResult = addResult;
    this.arrowDown = arrowDown;
    this.counter = counter;
    this.dnEdittext = dnEdittext;
    this.dnIcon = dnIcon;
    this.dnLabel = dnLabel;
    this.dnLabelMain = dnLabelMain;
    this.dnResultMain = dnResultMain;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.mainLayout = mainLayout;
    this.resultList = resultList;
    this.wantToVisitInfo = wantToVisitInfo;
  }

  @NonNull
  public static DnEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component shortcut that forwards to the full inflate overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DnEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates dn_edittext and returns its binding; the tree is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DnEdittextBinding>inflateInternal(inflater, R.layout.dn_edittext, root, attachToRoot, component);
  }

  @NonNull
  public static DnEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument convenience form, inflating without a parent using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DnEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the returned root stays detached, and the caller must add it to a layout.
    return ViewDataBinding.<DnEdittextBinding>inflateInternal(inflater, R.layout.dn_edittext, null, false, component);
  }

  public static DnEdittextBinding bind(@NonNull View view) {
    // Binds an existing tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DnEdittextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to create, so the cast holds only when view was inflated
    // from dn_edittext.
    return (DnEdittextBinding)bind(component, view, R.layout.dn_edittext);
  }
}
