/*
 * Exposes the two icons and two texts of the item_membership_feature layout as final fields, and
 * provides static factories to inflate that layout or bind an existing view tree. Overloads
 * without a component argument fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads. Those pass R.layout.item_membership_feature to
 * ViewDataBinding.inflateInternal or bind. The concrete subclass supplies the views already cast.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ItemMembershipFeatureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final TextView notificationText1;

    @NonNull
    public final TextView notificationText2;

    /**
     * Parameters are icon1, icon2, then the two texts. The subclass passes them in this order from
     * its slot array, so reordering here requires reordering there.
     */
    protected ItemMembershipFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon1, ImageView icon2, TextView notificationText1, TextView notificationText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.notificationText1 = notificationText1;
        this.notificationText2 = notificationText2;
    }

    @NonNull
    public static ItemMembershipFeatureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMembershipFeatureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root at once; with false, root only
        // supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_membership_feature, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMembershipFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMembershipFeatureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_membership_feature, null, false, component);
    }

    public static ItemMembershipFeatureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMembershipFeatureBinding bind(@NonNull View view, @Nullable Object component) {
        // Only views inflated from item_membership_feature yield this type; the layout id selects
        // the binding class before the cast.
        return (ItemMembershipFeatureBinding)bind(component, view, R.layout.item_membership_feature);
    }
}
