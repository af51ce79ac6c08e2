/*
 * Gives typed access to the views of the item_user_photo_request layout, which come in two
 * mirrored sets named with suffix 1 and suffix 2. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in ViewDataBinding.bind, always
 * with the same layout id. The concrete binding then passes the located views to the protected
 * constructor, which stores them in final fields. After that, the fields never change for the life
 * of the binding. Callers therefore read views straight from these fields instead of calling
 * findViewById.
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

public abstract class ItemUserPhotoRequestBinding extends ViewDataBinding {
    @NonNull
    public final TextView accept1;

    @NonNull
    public final RelativeLayout accept1Container;

    @NonNull
    public final ImageView accept1Icon;

    @NonNull
    public final TextView accept2;

    @NonNull
    public final RelativeLayout accept2Container;

    @NonNull
    public final ImageView accept2Icon;

    @NonNull
    public final LinearLayout acceptedContainer;

    @NonNull
    public final LinearLayout acceptedContainer2;

    @NonNull
    public final TextView deny1;

    @NonNull
    public final RelativeLayout deny1Container;

    @NonNull
    public final ImageView deny1Icon;

    @NonNull
    public final TextView deny2;

    @NonNull
    public final RelativeLayout deny2Container;

    @NonNull
    public final ImageView deny2Icon;

    /**
     * Typed as a plain View. Widget-specific calls on it need a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView firstLine1;

    @NonNull
    public final TextView firstLine2;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final RelativeLayout itemUserContainer1;

    @NonNull
    public final RelativeLayout itemUserContainer2;

    @NonNull
    public final TextView name1;

    @NonNull
    public final LinearLayout name1Container;

    @NonNull
    public final TextView name2;

    @NonNull
    public final LinearLayout name2Container;

    @NonNull
    public final TextView onStatus1;

    @NonNull
    public final TextView onStatus2;

    /**
     * Like divider, the two online bullets are typed only as View.
     */
    @NonNull
    public final View onlineBullet1;

    @NonNull
    public final View onlineBullet2;

    @NonNull
    public final LinearLayout pendingContainer1;

    @NonNull
    public final LinearLayout pendingContainer2;

    @NonNull
    public final TextView removeAccess1;

    @NonNull
    public final ImageView removeAccess1Icon;

    @NonNull
    public final TextView removeAccess2;

    @NonNull
    public final ImageView removeAccess2Icon;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding. The views arrive in the same
     * alphabetical order as the fields, so a subclass must keep that order exactly. Swapping two
     * views of the same type, for example accept1 and deny1 (both TextView), would still compile
     * but would put each view in the wrong field.
     */
    protected ItemUserPhotoRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView accept1, RelativeLayout accept1Container, ImageView accept1Icon, TextView accept2,
        RelativeLayout accept2Container, ImageView accept2Icon, LinearLayout acceptedContainer,
        LinearLayout acceptedContainer2, TextView deny1, RelativeLayout deny1Container, ImageView deny1Icon,
        TextView deny2, RelativeLayout deny2Container, ImageView deny2Icon, View divider, TextView firstLine1,
        TextView firstLine2, ImageView image1, ImageView image2, RelativeLayout itemUserContainer1,
        RelativeLayout itemUserContainer2, TextView name1, LinearLayout name1Container, TextView name2,
        LinearLayout name2Container, TextView onStatus1, TextView onStatus2, View onlineBullet1, View onlineBullet2,
        LinearLayout pendingContainer1, LinearLayout pendingContainer2, TextView removeAccess1,
        ImageView removeAccess1Icon, TextView removeAccess2, ImageView removeAccess2Icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accept1 = accept1;
        this.accept1Container = accept1Container;
        this.accept1Icon = accept1Icon;
        this.accept2 = accept2;
        this.accept2Container = accept2Container;
        this.accept2Icon = accept2Icon;
        this.acceptedContainer = acceptedContainer;
        this.acceptedContainer2 = acceptedContainer2;
        this.deny1 = deny1;
        this.deny1Container = deny1Container;
        this.deny1Icon = deny1Icon;
        this.deny2 = deny2;
        this.deny2Container = deny2Container;
        this.deny2Icon = deny2Icon;
        this.divider = divider;
        this.firstLine1 = firstLine1;
        this.firstLine2 = firstLine2;
        this.image1 = image1;
        this.image2 = image2;
        this.itemUserContainer1 = itemUserContainer1;
        this.itemUserContainer2 = itemUserContainer2;
        this.name1 = name1;
        this.name1Container = name1Container;
        this.name2 = name2;
        this.name2Container = name2Container;
        this.onStatus1 = onStatus1;
        this.onStatus2 = onStatus2;
        this.onlineBullet1 = onlineBullet1;
        this.onlineBullet2 = onlineBullet2;
        this.pendingContainer1 = pendingContainer1;
        this.pendingContainer2 = pendingContainer2;
        this.removeAccess1 = removeAccess1;
        this.removeAccess1Icon = removeAccess1Icon;
        this.removeAccess2 = removeAccess2;
        this.removeAccess2Icon = removeAccess2Icon;
    }

    /**
     * Uses the default component from DataBindingUtil. With attachToRoot true, the new view is
     * added to root. With false, root only supplies layout parameters.
     */
    @NonNull
    public static ItemUserPhotoRequestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUserPhotoRequestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The one inflate path that the other overloads forward to. The layout id is fixed, and
        // the result is returned as this binding type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_photo_request, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUserPhotoRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and does not attach. Layout params on the XML root are not
        // resolved until a caller adds the view to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUserPhotoRequestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_photo_request, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one. It uses the default
     * component.
     */
    public static ItemUserPhotoRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserPhotoRequestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having come from item_user_photo_request, the layout id
        // passed along here.
        return (ItemUserPhotoRequestBinding)bind(component, view, R.layout.item_user_photo_request);
    }
}
