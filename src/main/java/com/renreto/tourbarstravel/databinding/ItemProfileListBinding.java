/*
 * Typed access to the item_profile_list layout, exposing two TextViews named itemTitle and
 * itemValue. The inflate overloads without a component fetch DataBindingUtil's default component
 * and forward to the overloads that take one. Those call ViewDataBinding.inflateInternal with the
 * item_profile_list id; bind wraps an existing view of that layout. The concrete subclass passes
 * both found views to the protected constructor.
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

public abstract class ItemProfileListBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView itemValue;

    /**
     * Stores the two TextViews from one inflated tree in final fields that are never reassigned.
     */
    protected ItemProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView itemTitle, TextView itemValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
        this.itemValue = itemValue;
    }

    @NonNull
    public static ItemProfileListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, keeping callers off the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProfileListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root and attachToRoot behave as in LayoutInflater.inflate; the layout id decides which
        // binding class is created.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProfileListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProfileListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attach.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_list, null, false, component);
    }

    public static ItemProfileListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProfileListBinding bind(@NonNull View view, @Nullable Object component) {
        // Needs the root of an item_profile_list tree for the cast to this type to hold.
        return (ItemProfileListBinding)bind(component, view, R.layout.item_profile_list);
    }
}
