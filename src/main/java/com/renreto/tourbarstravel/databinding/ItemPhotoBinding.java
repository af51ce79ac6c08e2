/*
 * Binding base class for item_photo, exposing sixteen views as public fields: four image views,
 * four pairs of indicator text views, three item containers numbered 2 to 4 and a plus container.
 * There is no itemUserContainer1, so the first image is reached directly. The protected
 * constructor stores whatever views a subclass passes, and the static factories inflate or attach
 * bindings for R.layout.item_photo. Overloads without a component delegate to the component-taking
 * ones with DataBindingUtil's default.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public abstract class ItemPhotoBinding extends ViewDataBinding {
    @NonNull
    public final TextView indicatorEdit1;

    @NonNull
    public final TextView indicatorEdit2;

    @NonNull
    public final TextView indicatorEdit3;

    @NonNull
    public final TextView indicatorEdit4;

    @NonNull
    public final RelativeLayout itemUserContainer2;

    @NonNull
    public final RelativeLayout itemUserContainer3;

    @NonNull
    public final RelativeLayout itemUserContainer4;

    @NonNull
    public final RelativeLayout plusContainer;

    @NonNull
    public final TextView profilePictureIndicator1;

    @NonNull
    public final TextView profilePictureIndicator2;

    @NonNull
    public final TextView profilePictureIndicator3;

    @NonNull
    public final TextView profilePictureIndicator4;

    @NonNull
    public final ImageView userImage1;

    @NonNull
    public final ImageView userImage2;

    @NonNull
    public final ImageView userImage3;

    @NonNull
    public final ImageView userImage4;

    /**
     * There are sixteen parameters and many share a type (eight TextViews, plus four each of
     * RelativeLayout and ImageView), so positional mistakes still compile. They are grouped by
     * name: edit indicators first, then containers, then profile indicators, then images. This is
     * not the order of the views in the layout.
     */
    protected ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView indicatorEdit1, TextView indicatorEdit2, TextView indicatorEdit3,
        TextView indicatorEdit4, RelativeLayout itemUserContainer2,
        RelativeLayout itemUserContainer3, RelativeLayout itemUserContainer4,
        RelativeLayout plusContainer, TextView profilePictureIndicator1,
        TextView profilePictureIndicator2, TextView profilePictureIndicator3,
        TextView profilePictureIndicator4, ImageView userImage1, ImageView userImage2,
        ImageView userImage3, ImageView userImage4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorEdit1 = indicatorEdit1;
        this.indicatorEdit2 = indicatorEdit2;
        this.indicatorEdit3 = indicatorEdit3;
        this.indicatorEdit4 = indicatorEdit4;
        this.itemUserContainer2 = itemUserContainer2;
        this.itemUserContainer3 = itemUserContainer3;
        this.itemUserContainer4 = itemUserContainer4;
        this.plusContainer = plusContainer;
        this.profilePictureIndicator1 = profilePictureIndicator1;
        this.profilePictureIndicator2 = profilePictureIndicator2;
        this.profilePictureIndicator3 = profilePictureIndicator3;
        this.profilePictureIndicator4 = profilePictureIndicator4;
        this.userImage1 = userImage1;
        this.userImage2 = userImage2;
        this.userImage3 = userImage3;
        this.userImage4 = userImage4;
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. The inflated root gets its layout parameters from
        // root, and is added to it only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_photo, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attach, the root's layout_ attributes are ignored until the
        // view is placed in a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_photo, null, false, component);
    }

    public static ItemPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from item_photo, since the base bind chooses
        // the binding class by that layout id.
        return (ItemPhotoBinding)bind(component, view, R.layout.item_photo);
    }
}
