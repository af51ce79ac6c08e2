/*
 * Declares the favorites-row binding, which holds two user cards side by side. Every view exists
 * twice, with suffix 1 for the first card and suffix 2 for the second. Each card has a container,
 * an image, a VIP icon, a status view, removeFavorites and sendMessage TextViews, and name, line
 * and visit texts. The protected constructor only stores the views handed in, so the concrete
 * subclass decides which inflated view fills which field. The static inflate and bind methods
 * create or attach the binding for R.layout.item_user_favorites, defaulting the component to
 * DataBindingUtil's.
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

public abstract class ItemUserFavoritesBinding extends ViewDataBinding {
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
    public final TextView lastVisited1;

    @NonNull
    public final TextView lastVisited2;

    @NonNull
    public final TextView name1;

    @NonNull
    public final TextView name2;

    @NonNull
    public final TextView numVisits1;

    @NonNull
    public final TextView numVisits2;

    /**
     * Typed as a plain View rather than a TextView or ImageView, so only View methods are
     * available on the status views without a cast.
     */
    @NonNull
    public final View onStatus1;

    @NonNull
    public final View onStatus2;

    @NonNull
    public final TextView removeFavorites1;

    @NonNull
    public final TextView removeFavorites2;

    @NonNull
    public final TextView secondLine1;

    @NonNull
    public final TextView secondLine2;

    @NonNull
    public final TextView sendMessage1;

    @NonNull
    public final TextView sendMessage2;

    @NonNull
    public final ImageView vipIcon1;

    @NonNull
    public final ImageView vipIcon2;

    /**
     * Parameters come in alphabetical order, not layout order. The subclass passes mapped slots by
     * position, so adding or reordering a parameter must be mirrored there; otherwise views land
     * in the wrong fields or fail the cast.
     */
    protected ItemUserFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView firstLine1, TextView firstLine2, ImageView image1, ImageView image2,
        RelativeLayout itemUserContainer1, RelativeLayout itemUserContainer2, TextView lastVisited1,
        TextView lastVisited2, TextView name1, TextView name2, TextView numVisits1,
        TextView numVisits2, View onStatus1, View onStatus2, TextView removeFavorites1,
        TextView removeFavorites2, TextView secondLine1, TextView secondLine2, TextView sendMessage1,
        TextView sendMessage2, ImageView vipIcon1, ImageView vipIcon2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLine1 = firstLine1;
        this.firstLine2 = firstLine2;
        this.image1 = image1;
        this.image2 = image2;
        this.itemUserContainer1 = itemUserContainer1;
        this.itemUserContainer2 = itemUserContainer2;
        this.lastVisited1 = lastVisited1;
        this.lastVisited2 = lastVisited2;
        this.name1 = name1;
        this.name2 = name2;
        this.numVisits1 = numVisits1;
        this.numVisits2 = numVisits2;
        this.onStatus1 = onStatus1;
        this.onStatus2 = onStatus2;
        this.removeFavorites1 = removeFavorites1;
        this.removeFavorites2 = removeFavorites2;
        this.secondLine1 = secondLine1;
        this.secondLine2 = secondLine2;
        this.sendMessage1 = sendMessage1;
        this.sendMessage2 = sendMessage2;
        this.vipIcon1 = vipIcon1;
        this.vipIcon2 = vipIcon2;
    }

    @NonNull
    public static ItemUserFavoritesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both paths
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUserFavoritesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_favorites, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUserFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUserFavoritesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, leaving the caller to attach the returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_favorites, null, false, component);
    }

    public static ItemUserFavoritesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an item_user_favorites layout.
        return (ItemUserFavoritesBinding)bind(component, view, R.layout.item_user_favorites);
    }
}
