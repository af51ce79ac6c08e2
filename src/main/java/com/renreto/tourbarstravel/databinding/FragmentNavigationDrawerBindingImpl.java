/*
 * Builds FragmentNavigationDrawerBinding from the fragment_navigation_drawer tree and applies
 * fonts to its text views. mapBindings fills 11 slots: the root and the seven text views come from
 * layout tags (slots 0 to 7), and the logo, user image and menu list come from the ids in
 * sViewsWithIds (slots 8 to 10). One dirty bit, guarded by the object's lock, links invalidateAll,
 * hasPendingBindings and executeBindings. The constructor's invalidateAll schedules the only
 * binding work, a font pass.
 */
package com.renreto.tourbarstravel.databinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentNavigationDrawerBindingImpl extends FragmentNavigationDrawerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image views and the menu list are located by id, not by tag, into slots 8 to 10.
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.userImage, 9);
        sViewsWithIds.put(R.id.navigationList, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNavigationDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentNavigationDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the superclass constructor: backButton is slot 1, contact slot 7 and
        // userName slot 2, so slot numbers are not sequential here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.renreto.tourbarstravel.customControls.AnimatedExpandableListView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tag-found views, slots 0 to 7, have their tags cleared; logo, userImage and
        // navigationList keep theirs.
        this.backButton.setTag(null);
        this.contact.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacy.setTag(null);
        this.settings.setTag(null);
        this.terms.setTag(null);
        this.userEmail.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests the rebind that runs the font pass.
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
            // Reports pending work until executeBindings has reset the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; the result is true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An empty switch: with zero local fields, no id can match.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A snapshot and reset under the lock, so a later invalidateAll sets a new bit rather
            // than being cleared by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Style keys differ by view: medium for the user name, regular for the back and
            // settings items, light for the email and the legal links.
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.backButton, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.userName, "medium");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.userEmail, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.settings, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.terms, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.privacy, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.contact, "light");
        }
    }

    /**
     * All bits set at start, so hasPendingBindings is true even before the constructor runs
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
