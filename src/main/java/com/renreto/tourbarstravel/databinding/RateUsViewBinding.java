/*
 * Holds the rate-us layout's two RelativeLayouts and its share text as public fields. Its static
 * entry points either inflate the rate_us_view layout or bind to a view already inflated from it.
 * Each short overload fetches DataBindingUtil's default component and calls the deprecated
 * overload that takes one. Every path therefore ends in ViewDataBinding.inflateInternal or bind
 * with the same layout id.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class RateUsViewBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rateUs;

    @NonNull
    public final RelativeLayout remindLater;

    @NonNull
    public final TextView shareText;

    protected RateUsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rateUs, RelativeLayout remindLater, TextView shareText) {
        // The local field count is forwarded to ViewDataBinding, which sizes its tracking of
        // observed fields by it. The subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rateUs = rateUs;
        this.remindLater = remindLater;
        this.shareText = shareText;
    }

    @NonNull
    public static RateUsViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RateUsViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; a null root leaves it without
        // a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.rate_us_view, root, attachToRoot, component);
    }

    @NonNull
    public static RateUsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RateUsViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.rate_us_view, null, false, component);
    }

    public static RateUsViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RateUsViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (RateUsViewBinding)bind(component, view, R.layout.rate_us_view);
    }
}
