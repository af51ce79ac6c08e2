/*
 * Typed access to the item_profile_list_2 layout, exposing two TextViews, itemTitle and itemValue.
 * The inflate overloads without a component fetch DataBindingUtil's default component and forward
 * to the overloads that take one. Those pass the layout id to ViewDataBinding.inflateInternal, and
 * bind attaches a binding to an existing view of that layout. A subclass locates both TextViews
 * and passes them to the protected constructor.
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

public abstract class ItemProfileList2Binding extends ViewDataBinding {
    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView itemValue;

    /**
     * Both TextViews must belong to the same inflated tree; they are stored once in final fields.
     */
    protected ItemProfileList2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView itemTitle, TextView itemValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
        this.itemValue = itemValue;
    }

    @NonNull
    public static ItemProfileList2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers avoid the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProfileList2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Hands the item_profile_list_2 id to inflateInternal; root and attachToRoot work as in
        // LayoutInflater.inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_list_2, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProfileList2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProfileList2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the root comes back standalone.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_list_2, null, false, component);
    }

    public static ItemProfileList2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProfileList2Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_profile_list_2 tree, or the cast to this type does
        // not hold.
        return (ItemProfileList2Binding)bind(component, view, R.layout.item_profile_list_2);
    }
}
