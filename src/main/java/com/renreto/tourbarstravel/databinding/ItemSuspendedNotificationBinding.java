/*
 * Typed access to the item_suspended_notification layout, exposing one RelativeLayout named
 * notificationLogoutButton. The inflate overloads without a component fetch DataBindingUtil's
 * default component and forward to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal with this layout's id, while bind wraps a view tree that is
 * already inflated. A subclass finds the RelativeLayout and passes it to the protected
 * constructor, which keeps it in a final field.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ItemSuspendedNotificationBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout notificationLogoutButton;

    /**
     * Only subclasses call this; the RelativeLayout passed in stays the field's value for the
     * binding's whole life.
     */
    protected ItemSuspendedNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout notificationLogoutButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationLogoutButton = notificationLogoutButton;
    }

    @NonNull
    public static ItemSuspendedNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component so callers need not use the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSuspendedNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_suspended_notification, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSuspendedNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSuspendedNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and false attach: the root is returned detached and with no parent-derived
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_suspended_notification, null, false, component);
    }

    public static ItemSuspendedNotificationBinding bind(@NonNull View view) {
        // Uses the default component for the bind below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSuspendedNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_suspended_notification tree for the cast to this
        // type to hold.
        return (ItemSuspendedNotificationBinding)bind(component, view, R.layout.item_suspended_notification);
    }
}
