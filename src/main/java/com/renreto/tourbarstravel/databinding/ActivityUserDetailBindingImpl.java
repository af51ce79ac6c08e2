/*
 * Concrete binding for the user detail screen. mapBindings fills a 29-slot array from binding
 * tags, view ids and the app bar include, and the private constructor casts those slots into the
 * parent's fields plus one private text view. A full invalidation sets bit 0x2, which makes
 * executeBindings pass twelve text views to BaseActivity.setFont, each with a weight name. A
 * change reported by the app bar sets only bit 0x1, which skips the fonts. Every pass ends by
 * running the app bar's bindings, and invalidation, pending checks and the lifecycle owner are
 * also forwarded to it.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public class ActivityUserDetailBindingImpl extends ActivityUserDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 13 are tagged views and slot 14 is the app bar include placed inside slot 1.
        // Slots 15 to 28 are views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, 
            new String[] {"app_bar_for_detail"},
            new int[] {14},
            new int[] {com.renreto.tourbarstravel.R.layout.app_bar_for_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollContainer, 15);
        sViewsWithIds.put(R.id.imagesContainer, 16);
        sViewsWithIds.put(R.id.image_slider, 17);
        sViewsWithIds.put(R.id.imagesIndicator, 18);
        sViewsWithIds.put(R.id.over_image, 19);
        sViewsWithIds.put(R.id.transpatentContainer, 20);
        sViewsWithIds.put(R.id.messageButton, 21);
        sViewsWithIds.put(R.id.vipIcon, 22);
        sViewsWithIds.put(R.id.privateInfoContainer, 23);
        sViewsWithIds.put(R.id.privatePermissionRequestButton, 24);
        sViewsWithIds.put(R.id.images_all_container, 25);
        sViewsWithIds.put(R.id.ad_view_container, 26);
        sViewsWithIds.put(R.id.givePrivatePhotoButton, 27);
        sViewsWithIds.put(R.id.reportUserButton, 28);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityUserDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityUserDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the app bar binding be observed as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[26]
            , (com.renreto.tourbarstravel.databinding.AppBarForDetailBinding) bindings[14]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (com.daimajia.slider.library.SliderLayout) bindings[17]
            , (com.renreto.tourbarstravel.customControls.UserImagesView) bindings[25]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.renreto.tourbarstravel.customControls.IndicatorModel) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Tagged views have their binding tag cleared after mapping; views found by id are left
        // alone.
        this.givePrivatePhotoButtonTitle.setTag(null);
        this.lastContacted.setTag(null);
        this.mainLayout.setTag(null);
        // Slot 6 is a tagged text view with no public field; it is kept here only so
        // executeBindings can set its font.
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.memberSince.setTag(null);
        this.name.setTag(null);
        this.online.setTag(null);
        this.privateInfoText.setTag(null);
        this.privatePermissionRequestButtonTitle.setTag(null);
        this.privatePhotoIndicator.setTag(null);
        this.replyRate.setTag(null);
        this.reportUserButtonTitle.setTag(null);
        this.sliderPageIndicator.setTag(null);
        this.renretoRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit that gates the fonts, so the first executeBindings after
                // construction applies them. The app bar is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the app bar counts as pending here even when this binding's flags are
        // clear.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The app bar binding gets the same lifecycle owner as this one.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches the type of the app bar binding that is watched as local field
                // 0.
                return onChangeAppBar((com.renreto.tourbarstravel.databinding.AppBarForDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.renreto.tourbarstravel.databinding.AppBarForDetailBinding AppBar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets bit 0x1 and returns true so that the base class schedules a rebind.
            // Any other id returns false and changes nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a change that arrives during this
            // pass set a bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, 0x2 & 0x2 is non-zero, and all twelve
        // fonts are set. After an app bar change alone the flags are 0x1, 0x1 & 0x2 is 0, and only
        // the app bar is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(givePrivatePhotoButtonTitle, "regular");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(lastContacted, "light");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(mboundView6, "regular");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(memberSince, "light");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(name, "regular");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(online, "light");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(privateInfoText, "light");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(privatePermissionRequestButtonTitle, "regular");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(privatePhotoIndicator, "light");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(replyRate, "light");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(reportUserButtonTitle, "regular");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(sliderPageIndicator, "light");
        }
        // Runs on every pass, whichever bit was set.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag mapping end*/
}
