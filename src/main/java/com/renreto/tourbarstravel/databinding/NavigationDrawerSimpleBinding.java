/*
 * Gives typed access to the counter, rotation and title views of the navigation_drawer_simple
 * layout, plus one NavigationItem variable. The concrete binding implements setCurrentItem, and
 * getCurrentItem just returns the protected mCurrentItem field that setter writes. Inflate and
 * bind overloads forward to ViewDataBinding with the fixed layout id.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.navigationDrawer.NavigationItem;

public abstract class NavigationDrawerSimpleBinding extends ViewDataBinding {
    @NonNull
    public final TextView counter;

    @NonNull
    public final ImageView rotation;

    @NonNull
    public final TextView title;

    /**
     * Written only by the subclass's setCurrentItem. It is null until a caller sets it.
     */
    @Bindable
    protected NavigationItem mCurrentItem;

    protected NavigationDrawerSimpleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView counter, ImageView rotation, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.counter = counter;
        this.rotation = rotation;
        this.title = title;
    }

    /**
     * Left abstract so the concrete binding decides what storing the item involves.
     */
    public abstract void setCurrentItem(@Nullable NavigationItem currentItem);

    @Nullable
    public NavigationItem getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Uses the default component, and attachToRoot decides whether root receives the new view.
     */
    @NonNull
    public static NavigationDrawerSimpleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NavigationDrawerSimpleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflate path that the other inflate overloads forward to.
        return ViewDataBinding.inflateInternal(inflater, R.layout.navigation_drawer_simple, root, attachToRoot, component);
    }

    @NonNull
    public static NavigationDrawerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NavigationDrawerSimpleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.navigation_drawer_simple, null, false, component);
    }

    /**
     * Wraps an existing navigation_drawer_simple view using the default component.
     */
    public static NavigationDrawerSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavigationDrawerSimpleBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast depends on the view coming from navigation_drawer_simple.
        return (NavigationDrawerSimpleBinding)bind(component, view, R.layout.navigation_drawer_simple);
    }
}
