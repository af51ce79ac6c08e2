/*
 * Exposes the user-images layout's RecyclerView as a public field and offers static inflate and
 * bind entry points for the user_images_view layout. The overloads without a component fetch
 * DataBindingUtil's default one and delegate to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with this layout id and cast the result to this type.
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

public abstract class UserImagesViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView attachmentsRecyclerview;

    protected UserImagesViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView attachmentsRecyclerview) {
        // The local field count is forwarded unchanged; the subclass passes 0 because nothing is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentsRecyclerview = attachmentsRecyclerview;
    }

    @NonNull
    public static UserImagesViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserImagesViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed on as given; attaching also adds the new view to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.user_images_view, root, attachToRoot, component);
    }

    @NonNull
    public static UserImagesViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserImagesViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.user_images_view, null, false, component);
    }

    public static UserImagesViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserImagesViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserImagesViewBinding)bind(component, view, R.layout.user_images_view);
    }
}
