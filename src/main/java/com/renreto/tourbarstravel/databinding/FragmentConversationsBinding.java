/*
 * Declares the typed view holder for the fragment_conversations layout: a search EditText with
 * icon and cancel images, a conversations RecyclerView and a placeholder TextView for the empty
 * state. The inflate overloads pass the layout id to ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent. The concrete subclass supplies the views through the
 * protected constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;

import java.lang.Deprecated;
import java.lang.Object;

/**
 * Abstract holder; the views are final and set once in the constructor, so a caller can read them
 * at any time after inflate or bind returns.
 */
public abstract class FragmentConversationsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView conversationsRecyclerview;

  @NonNull
  public final TextView noDataPlaceholder;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final ImageView searchIcon;

  /**
   * The local field count goes to ViewDataBinding, which sizes its change-listener table from it.
   */
  protected FragmentConversationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView conversationsRecyclerview, TextView noDataPlaceholder, EditText search,
      ImageView searchCancel, ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationsRecyclerview = conversationsRecyclerview;
    this.noDataPlaceholder = noDataPlaceholder;
    this.search = search;
    this.searchCancel = searchCancel;
    this.searchIcon = searchIcon;
  }

  /**
   * Inflates into root and attaches to it only when attachToRoot is true; the root also supplies
   * layout parameters for the top view.
   */
  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConversationsBinding>inflateInternal(inflater, R.layout.fragment_conversations, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the top view is returned unattached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentConversationsBinding>inflateInternal(inflater, R.layout.fragment_conversations, null, false, component);
  }

  /**
   * For a view hierarchy that already came from fragment_conversations, such as one inflated by
   * other code.
   */
  public static FragmentConversationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConversationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which holder type to build, and the cast assumes it
    // is this type.
    return (FragmentConversationsBinding)bind(component, view, R.layout.fragment_conversations);
  }
}
