/*
 * Declares the full notifications binding, which exposes a transparent backing View, a placeholder
 * TextView and the notifications RecyclerView. The constructor only stores the three views passed
 * in by a subclass. The static inflate overloads create the binding from
 * R.layout.notifications_view, using DataBindingUtil's default component when none is supplied,
 * and bind wraps a view already inflated from that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;

public abstract class NotificationsViewBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View backViewTransparent;

    @NonNull
    public final TextView notFoundPlaceholder;

    @NonNull
    public final RecyclerView notificationsRecyclerview;

    /**
     * Subclasses pass views by position in this order, so changing it requires changing their
     * calls to match.
     */
    protected NotificationsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View backViewTransparent, TextView notFoundPlaceholder,
        RecyclerView notificationsRecyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backViewTransparent = backViewTransparent;
        this.notFoundPlaceholder = notFoundPlaceholder;
        this.notificationsRecyclerview = notificationsRecyclerview;
    }

    @NonNull
    public static NotificationsViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent only informs inflation when attachToRoot is false; the caller attaches the
        // view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.notifications_view, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.notifications_view, null, false, component);
    }

    public static NotificationsViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast, so the view must be the root of a notifications_view layout.
        return (NotificationsViewBinding)bind(component, view, R.layout.notifications_view);
    }
}
