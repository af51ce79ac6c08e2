/*
 * Typed access to the item_popup_string layout, exposing its one TextView as title and offering
 * static ways to get a binding for it. The inflate and bind overloads that take no component fetch
 * DataBindingUtil's default component and forward to the overloads that take one. Those pass the
 * layout id to ViewDataBinding.inflateInternal or to bind. A subclass supplies the real view
 * through the protected constructor.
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

public abstract class ItemPopupStringBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    /**
     * Only subclasses call this; title is final, so the TextView handed in here is the one the
     * binding keeps for its whole life.
     */
    protected ItemPopupStringBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    @NonNull
    public static ItemPopupStringBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component, so callers need not deal with
        // the deprecated component parameter.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPopupStringBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_popup_string, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPopupStringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPopupStringBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false for attach, so the returned root is not added to any
        // ViewGroup and gets no layout params from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_popup_string, null, false, component);
    }

    public static ItemPopupStringBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPopupStringBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_popup_string layout for the cast to this type to
        // hold.
        return (ItemPopupStringBinding)bind(component, view, R.layout.item_popup_string);
    }
}
