/*
 * Binds the tutorial screen's views into one object, and on its first binding pass hands four of
 * its text views and buttons to BaseActivity.setFont, each with a weight name. The public
 * constructor has mapBindings fill a nine-slot array, and the private one casts each slot into the
 * parent's fields. invalidateAll then marks the single dirty bit, so executeBindings, run later by
 * the base class, applies the fonts. No variables or observable fields are tracked, so nothing
 * sets that bit again unless invalidateAll is called.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreto.tourbarstravel.R;

public class ActivityTutorialBindingImpl extends ActivityTutorialBinding {

    /**
     * Null because this binding has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding tag are looked up by id into slots 5 to 8; slots 0 to 4
        // hold the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tutorialPager, 5);
        sViewsWithIds.put(R.id.splashTitle, 6);
        sViewsWithIds.put(R.id.facebookLogin, 7);
        sViewsWithIds.put(R.id.ad_view_container, 8);
    }

    public ActivityTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (com.daimajia.slider.library.SliderLayout) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find the tagged views; the views found
        // by id keep their own tags.
        this.centerText.setTag(null);
        this.ftext2.setTag(null);
        this.getStartedButton.setTag(null);
        this.loginButton.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x1 and requests a rebind, so the fonts are
        // applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means an invalidateAll during this pass
            // sets the bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(centerText, "bold");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(ftext2, "medium");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(getStartedButton, "regular");
                    com.renreto.tourbarstravel.activities.BaseActivity.setFont(loginButton, "regular");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
