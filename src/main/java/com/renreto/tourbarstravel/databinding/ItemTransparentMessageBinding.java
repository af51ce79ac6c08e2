/*
 * Declares the binding for the transparent-message layout, which exposes a single TextView, and
 * provides the entry points that create it. The inflate overloads without a component argument
 * fall back to DataBindingUtil's default component and end in inflateInternal with
 * R.layout.item_transparent_message. bind wraps a view that was already inflated from that layout.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ItemTransparentMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView transparentMessage;

    protected ItemTransparentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView transparentMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.transparentMessage = transparentMessage;
    }

    @NonNull
    public static ItemTransparentMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTransparentMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the parent only informs inflation and the caller must add
        // the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_transparent_message, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTransparentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTransparentMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the view comes back detached and without layout params from any
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_transparent_message, null, false, component);
    }

    public static ItemTransparentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTransparentMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in should be the root of an item_transparent_message layout, since the
        // result is cast to this type.
        return (ItemTransparentMessageBinding)bind(component, view, R.layout.item_transparent_message);
    }
}
