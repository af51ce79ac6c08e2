/*
 * Exposes the views of the item_notification layout as public final fields and provides the
 * inflate and bind factories that produce a binding for it. The protected constructor only
 * receives views that were already found and stores them; a subclass locates them and passes them
 * in the parameter order below. Overloads without a component forward to the component-taking ones
 * with DataBindingUtil's default. Those call inflateInternal or bind with the layout id and return
 * the result typed as this class.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ItemNotificationBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout notificationBack;

    @NonNull
    public final ImageView notificationClose;

    @NonNull
    public final ImageView notificationImage;

    @NonNull
    public final TextView notificationText;

    @NonNull
    public final TextView notificationTime;

    /**
     * Parameters follow the field order, not the order in which the views are found in the tree,
     * so a subclass must match each argument to its slot. Swapping the two ImageViews would still
     * compile but would put the close view in notificationImage.
     */
    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout notificationBack, ImageView notificationClose, ImageView notificationImage,
        TextView notificationText, TextView notificationTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationBack = notificationBack;
        this.notificationClose = notificationClose;
        this.notificationImage = notificationImage;
        this.notificationText = notificationText;
        this.notificationTime = notificationTime;
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false lets the root element take layout parameters from
        // the parent without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, null, false, component);
    }

    public static ItemNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an item_notification inflation, because the
        // base bind chooses the binding class by that layout id.
        return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
    }
}
