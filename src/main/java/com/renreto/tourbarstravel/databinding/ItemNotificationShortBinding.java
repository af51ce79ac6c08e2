/*
 * Binding base class for the item_notification_short layout. Three public final fields give direct
 * access to the image, the text and the top container, and static factories create or attach
 * bindings. Inflate and bind overloads without a component forward to the overloads that take one,
 * supplying DataBindingUtil's default, and only those name R.layout.item_notification_short.
 * Subclasses find the views and pass them to the protected constructor in field order.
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

public abstract class ItemNotificationShortBinding extends ViewDataBinding {
    @NonNull
    public final ImageView messageImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout topContainer;

    protected ItemNotificationShortBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView messageImage, TextView messageText, LinearLayout topContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageImage = messageImage;
        this.messageText = messageText;
        this.topContainer = topContainer;
    }

    @NonNull
    public static ItemNotificationShortBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationShortBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_notification_short, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNotificationShortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationShortBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is created detached and its layout_
        // attributes are not resolved against any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_notification_short, null, false, component);
    }

    public static ItemNotificationShortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationShortBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, so the view must come from
        // item_notification_short.
        return (ItemNotificationShortBinding)bind(component, view, R.layout.item_notification_short);
    }
}
