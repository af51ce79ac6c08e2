/*
 * Binding type for the item_maintance_notification layout that exposes no view fields, only static
 * factories to inflate the layout or bind an existing view. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those pass
 * R.layout.item_maintance_notification to ViewDataBinding.inflateInternal or bind. The views the
 * subclass needs are held privately there.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ItemMaintanceNotificationBinding extends ViewDataBinding {
    /**
     * Takes no views, because the layout's views are kept by the subclass itself.
     */
    protected ItemMaintanceNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemMaintanceNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMaintanceNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic type argument is inferred from the return type, and the result fits only if
        // the layout maps to this binding class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_maintance_notification, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMaintanceNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMaintanceNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_maintance_notification, null, false, component);
    }

    public static ItemMaintanceNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMaintanceNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // bind resolves the binding for the view's layout id before the cast.
        return (ItemMaintanceNotificationBinding)bind(component, view, R.layout.item_maintance_notification);
    }
}
