/*
 * Binding base class for item_notification_swipe, holding six views: the delete layout, the
 * notification back layout, two images and two text views. The protected constructor just stores
 * the views a subclass found. The static inflate and bind methods create or attach a binding for
 * this layout id and return it typed as this class. Factories without a component forward to the
 * component-taking ones with DataBindingUtil's default, so the only difference is which component
 * the binding receives.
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

public abstract class ItemNotificationSwipeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout deleteLayout;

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
     * Two RelativeLayouts and two ImageViews share types, so the argument order must be kept
     * exactly: deleteLayout comes before notificationBack, and notificationClose comes before
     * notificationImage.
     */
    protected ItemNotificationSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout deleteLayout, RelativeLayout notificationBack, ImageView notificationClose,
        ImageView notificationImage, TextView notificationText, TextView notificationTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteLayout = deleteLayout;
        this.notificationBack = notificationBack;
        this.notificationClose = notificationClose;
        this.notificationImage = notificationImage;
        this.notificationText = notificationText;
        this.notificationTime = notificationTime;
    }

    @NonNull
    public static ItemNotificationSwipeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Giving the parent lets the root's layout_ attributes be resolved against it; with
        // attachToRoot true, the root is also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationSwipeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_notification_swipe, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNotificationSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationSwipeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_notification_swipe, null, false, component);
    }

    public static ItemNotificationSwipeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationSwipeBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind picks the binding class from the layout id, so the cast relies on the view
        // having been inflated from item_notification_swipe.
        return (ItemNotificationSwipeBinding)bind(component, view, R.layout.item_notification_swipe);
    }
}
