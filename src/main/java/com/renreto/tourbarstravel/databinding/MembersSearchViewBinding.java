/*
 * Gives typed access to the views of the members_search_view layout. These are RangeBar sliders,
 * DnEditText inputs and the RelativeLayout and LinearLayout containers around them. Static inflate
 * overloads forward to ViewDataBinding.inflateInternal, and bind overloads forward to
 * ViewDataBinding.bind, always with the same layout id. The concrete binding passes the located
 * views to the protected constructor, and the final fields keep them afterwards.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.appyvet.materialrangebar.RangeBar;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.DnEditText;

public abstract class MembersSearchViewBinding extends ViewDataBinding {
    /**
     * Both age and height are RangeBar views from the materialrangebar library, not stock Android
     * widgets.
     */
    @NonNull
    public final RangeBar age;

    /**
     * DnEditText is this app's own control from the customControls package.
     */
    @NonNull
    public final DnEditText bodyType;

    @NonNull
    public final RelativeLayout clearFiltersButton;

    @NonNull
    public final DnEditText eyes;

    @NonNull
    public final DnEditText gender;

    @NonNull
    public final DnEditText hair;

    @NonNull
    public final RangeBar height;

    @NonNull
    public final DnEditText language;

    @NonNull
    public final DnEditText lookingFor;

    @NonNull
    public final DnEditText name;

    @NonNull
    public final RelativeLayout searchButton;

    /**
     * The concrete binding fills this field from slot 0, which is the root view of the layout.
     */
    @NonNull
    public final RelativeLayout searchGlobalContainer;

    @NonNull
    public final LinearLayout searchMainContainer;

    @NonNull
    public final DnEditText sortBy;

    /**
     * Views arrive in alphabetical field order, and a subclass must match it. Every DnEditText
     * argument shares one type, so swapping two of them, such as eyes and hair, still compiles but
     * crosses the fields.
     */
    protected MembersSearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RangeBar age, DnEditText bodyType, RelativeLayout clearFiltersButton, DnEditText eyes,
        DnEditText gender, DnEditText hair, RangeBar height, DnEditText language,
        DnEditText lookingFor, DnEditText name, RelativeLayout searchButton,
        RelativeLayout searchGlobalContainer, LinearLayout searchMainContainer,
        DnEditText sortBy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.age = age;
        this.bodyType = bodyType;
        this.clearFiltersButton = clearFiltersButton;
        this.eyes = eyes;
        this.gender = gender;
        this.hair = hair;
        this.height = height;
        this.language = language;
        this.lookingFor = lookingFor;
        this.name = name;
        this.searchButton = searchButton;
        this.searchGlobalContainer = searchGlobalContainer;
        this.searchMainContainer = searchMainContainer;
        this.sortBy = sortBy;
    }

    /**
     * Uses the default component. attachToRoot decides whether the new view is added to root or
     * whether root only supplies layout parameters.
     */
    @NonNull
    public static MembersSearchViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MembersSearchViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflate path that the other inflate overloads funnel into. The layout id is fixed
        // here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.members_search_view, root, attachToRoot, component);
    }

    @NonNull
    public static MembersSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MembersSearchViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.members_search_view, null, false, component);
    }

    /**
     * Wraps an already-inflated members_search_view view using the default component.
     */
    public static MembersSearchViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MembersSearchViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on view having been inflated from members_search_view.
        return (MembersSearchViewBinding)bind(component, view, R.layout.members_search_view);
    }
}
