/*
 * Exposes twelve views of the item_membership layout as final fields, arranged as two parallel
 * entries. Each entry has a container, a back container, name, price and type texts, and a type
 * image. Static factories either inflate the layout or bind an existing view tree. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind with R.layout.item_membership.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ItemMembershipBinding extends ViewDataBinding {
    /**
     * Each field ending in 1 has a counterpart ending in 2 of the same type.
     */
    @NonNull
    public final RelativeLayout item1Container;

    @NonNull
    public final LinearLayout item1ContainerBack;

    @NonNull
    public final RelativeLayout item2Container;

    @NonNull
    public final LinearLayout item2ContainerBack;

    @NonNull
    public final TextView name1;

    @NonNull
    public final TextView name2;

    @NonNull
    public final TextView price1;

    @NonNull
    public final TextView price2;

    @NonNull
    public final TextView type1;

    @NonNull
    public final TextView type2;

    @NonNull
    public final ImageView typeImage1;

    @NonNull
    public final ImageView typeImage2;

    /**
     * Parameters are positional and several share a type, so a swapped argument in the subclass
     * would still compile but wire the wrong view. The order here must match the order the
     * subclass passes.
     */
    protected ItemMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout item1Container, LinearLayout item1ContainerBack,
        RelativeLayout item2Container, LinearLayout item2ContainerBack, TextView name1,
        TextView name2, TextView price1, TextView price2, TextView type1, TextView type2,
        ImageView typeImage1, ImageView typeImage2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item1Container = item1Container;
        this.item1ContainerBack = item1ContainerBack;
        this.item2Container = item2Container;
        this.item2ContainerBack = item2ContainerBack;
        this.name1 = name1;
        this.name2 = name2;
        this.price1 = price1;
        this.price2 = price2;
        this.type1 = type1;
        this.type2 = type2;
        this.typeImage1 = typeImage1;
        this.typeImage2 = typeImage2;
    }

    @NonNull
    public static ItemMembershipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMembershipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result type is inferred from the method's return type; the cast holds only while the
        // layout maps to this binding class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_membership, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMembershipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMembershipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and attachToRoot false: the root returns detached and without parent layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_membership, null, false, component);
    }

    public static ItemMembershipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMembershipBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMembershipBinding)bind(component, view, R.layout.item_membership);
    }
}
