/*
 * Declares the binding for the main user-list row. Like the favorites row, it holds two cards
 * whose views carry the suffixes 1 and 2. Each card exposes a container, a user image, a VIP icon,
 * a status View, a sendMessage TextView, and name, online and location TextViews. The protected
 * constructor stores the views it is given. The static inflate and bind methods create or wrap an
 * instance for R.layout.item_user_main, falling back to DataBindingUtil's default component when
 * none is given.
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

public abstract class ItemUserMainBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout itemUserContainer1;

    @NonNull
    public final RelativeLayout itemUserContainer2;

    /**
     * Held as a plain View, so callers need a cast for anything beyond View methods.
     */
    @NonNull
    public final View onStatus1;

    @NonNull
    public final View onStatus2;

    @NonNull
    public final TextView sendMessage1;

    @NonNull
    public final TextView sendMessage2;

    @NonNull
    public final ImageView userImage1;

    @NonNull
    public final ImageView userImage2;

    @NonNull
    public final TextView userLocation1;

    @NonNull
    public final TextView userLocation2;

    @NonNull
    public final TextView userName1;

    @NonNull
    public final TextView userName2;

    @NonNull
    public final TextView userOnline1;

    @NonNull
    public final TextView userOnline2;

    @NonNull
    public final ImageView vipIcon1;

    @NonNull
    public final ImageView vipIcon2;

    /**
     * Parameters are in alphabetical order, and the subclass matches that order by position when
     * passing mapped slots. Changing this list without changing that call would put views in the
     * wrong fields or fail a cast.
     */
    protected ItemUserMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout itemUserContainer1, RelativeLayout itemUserContainer2, View onStatus1,
        View onStatus2, TextView sendMessage1, TextView sendMessage2, ImageView userImage1,
        ImageView userImage2, TextView userLocation1, TextView userLocation2, TextView userName1,
        TextView userName2, TextView userOnline1, TextView userOnline2, ImageView vipIcon1,
        ImageView vipIcon2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemUserContainer1 = itemUserContainer1;
        this.itemUserContainer2 = itemUserContainer2;
        this.onStatus1 = onStatus1;
        this.onStatus2 = onStatus2;
        this.sendMessage1 = sendMessage1;
        this.sendMessage2 = sendMessage2;
        this.userImage1 = userImage1;
        this.userImage2 = userImage2;
        this.userLocation1 = userLocation1;
        this.userLocation2 = userLocation2;
        this.userName1 = userName1;
        this.userName2 = userName2;
        this.userOnline1 = userOnline1;
        this.userOnline2 = userOnline2;
        this.vipIcon1 = vipIcon1;
        this.vipIcon2 = vipIcon2;
    }

    @NonNull
    public static ItemUserMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUserMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot false means the parent is used only for inflation and the caller adds the
        // view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_main, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUserMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUserMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_main, null, false, component);
    }

    public static ItemUserMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result, so the view should be the root of an item_user_main layout.
        return (ItemUserMainBinding)bind(component, view, R.layout.item_user_main);
    }
}
