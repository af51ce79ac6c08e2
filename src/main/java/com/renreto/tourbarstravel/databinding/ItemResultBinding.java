/*
 * Typed access to the item_result layout, exposing two TextViews, itemTitle and removeResult. The
 * inflate overloads without a component fetch DataBindingUtil's default component and forward to
 * the overloads that take one. Those call ViewDataBinding.inflateInternal with the item_result id;
 * bind does the same for a view that already exists. The concrete subclass passes the two found
 * views to the protected constructor.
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

public abstract class ItemResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView removeResult;

    /**
     * Both TextViews must come from the same inflated tree; they are fixed in final fields.
     */
    protected ItemResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView itemTitle, TextView removeResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
        this.removeResult = removeResult;
    }

    @NonNull
    public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, sparing callers the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater.inflate; the layout id picks the binding
        // class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_result, root, attachToRoot, component);
    }

    @NonNull
    public static ItemResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attach, so the root is returned on its own.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_result, null, false, component);
    }

    public static ItemResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a root view of an item_result tree makes the cast to this type hold.
        return (ItemResultBinding)bind(component, view, R.layout.item_result);
    }
}
