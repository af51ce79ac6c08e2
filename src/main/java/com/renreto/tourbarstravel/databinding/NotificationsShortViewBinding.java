/*
 * Declares the binding for the short notifications view, which exposes only its RecyclerView, and
 * the ways to create it. The inflate overloads without a component use DataBindingUtil's default
 * one, and all of them inflate R.layout.notifications_short_view. bind attaches to a view already
 * inflated from that layout.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;

public abstract class NotificationsShortViewBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so the same RecyclerView instance lives as long as
     * the binding.
     */
    @NonNull
    public final RecyclerView notificationsRecyclerview;

    protected NotificationsShortViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView notificationsRecyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationsRecyclerview = notificationsRecyclerview;
    }

    @NonNull
    public static NotificationsShortViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsShortViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the caller is responsible for adding the returned root to the
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.notifications_short_view, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsShortViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsShortViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is passed, so the returned view is detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.notifications_short_view, null, false, component);
    }

    public static NotificationsShortViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsShortViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to be the root of a notifications_short_view layout.
        return (NotificationsShortViewBinding)bind(component, view, R.layout.notifications_short_view);
    }
}
