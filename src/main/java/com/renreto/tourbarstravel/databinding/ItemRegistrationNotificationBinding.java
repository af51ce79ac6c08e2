/*
 * Typed access to the item_registration_notification layout, exposing a LinearLayout, four message
 * TextViews and a RelativeLayout container. The inflate overloads without a component fetch
 * DataBindingUtil's default component and forward to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal with this layout's id, and bind wraps a view tree that already
 * exists. The concrete subclass finds all six views and passes them, in the declared order, to the
 * protected constructor.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ItemRegistrationNotificationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout registrationBack;

    @NonNull
    public final TextView registrationMessage1;

    @NonNull
    public final TextView registrationMessage2;

    @NonNull
    public final TextView registrationMessageAdditional1;

    @NonNull
    public final TextView registrationMessageAdditional2;

    @NonNull
    public final RelativeLayout shareContainer;

    /**
     * The parameter order must match the argument order the subclass uses; swapping two TextView
     * parameters would compile and silently mix up the fields.
     */
    protected ItemRegistrationNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout registrationBack, TextView registrationMessage1, TextView registrationMessage2,
        TextView registrationMessageAdditional1, TextView registrationMessageAdditional2,
        RelativeLayout shareContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registrationBack = registrationBack;
        this.registrationMessage1 = registrationMessage1;
        this.registrationMessage2 = registrationMessage2;
        this.registrationMessageAdditional1 = registrationMessageAdditional1;
        this.registrationMessageAdditional2 = registrationMessageAdditional2;
        this.shareContainer = shareContainer;
    }

    @NonNull
    public static ItemRegistrationNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers avoid the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRegistrationNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root and attachToRoot follow LayoutInflater.inflate rules.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_registration_notification, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRegistrationNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRegistrationNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false attach, so the root comes back detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_registration_notification, null, false, component);
    }

    public static ItemRegistrationNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRegistrationNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_registration_notification tree for the cast to
        // hold.
        return (ItemRegistrationNotificationBinding)bind(component, view, R.layout.item_registration_notification);
    }
}
