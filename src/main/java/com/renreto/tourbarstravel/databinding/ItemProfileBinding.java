/*
 * Typed access to the item_profile layout, exposing an ImageView, a LinearLayout container and a
 * TextView title. The inflate overloads without a component fetch DataBindingUtil's default
 * component and forward to the overloads that take one. Those call ViewDataBinding.inflateInternal
 * with the item_profile layout id; the bind pair does the same for a view tree that already
 * exists. The subclass's constructor finds the three views and hands them to the protected
 * constructor here.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ItemProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final TextView title;

    /**
     * The three views must come from the same inflated tree; all fields are final, so they cannot
     * be swapped later.
     */
    protected ItemProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView image, LinearLayout itemContainer, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.itemContainer = itemContainer;
        this.title = title;
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component so callers can avoid the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and false attach: the root comes back detached and with no parent-derived
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_profile, null, false, component);
    }

    public static ItemProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of an item_profile tree; the result is cast to this type.
        return (ItemProfileBinding)bind(component, view, R.layout.item_profile);
    }
}
