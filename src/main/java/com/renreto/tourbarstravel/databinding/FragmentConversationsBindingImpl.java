/*
 * Fills the FragmentConversationsBinding fields from the fragment_conversations view tree and
 * applies fonts to the search box and the placeholder. mapBindings fills a 6-slot array: slots 0
 * to 2 come from layout tags and slots 3 to 5 from the ids in sViewsWithIds. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty bit under the object's lock, and the
 * constructor's invalidateAll schedules the single font pass.
 */
package com.renreto.tourbarstravel.databinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentConversationsBindingImpl extends FragmentConversationsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Looked up by id into slots 3, 4 and 5; the icon, the cancel image and the list have no
        // binding tag.
        sViewsWithIds.put(R.id.searchIcon, 3);
        sViewsWithIds.put(R.id.searchCancel, 4);
        sViewsWithIds.put(R.id.conversationsRecyclerview, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentConversationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentConversationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, so slot 5 (the list) is passed first
        // and slot 3 (searchIcon) last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags of the tag-found views, slots 0 to 2, only.
        this.mboundView0.setTag(null);
        this.noDataPlaceholder.setTag(null);
        this.search.setTag(null);
        setRootTag(root);
        // Sets bit 0 so the first executeBindings runs the font pass.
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
            // True from construction until a font pass has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id without storing a value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The read and the reset happen together under the lock, so a concurrent invalidateAll
            // is never lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Sends the search field a regular style key and the placeholder a light one.
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.search, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.noDataPlaceholder, "light");
        }
    }

    /**
     * Starts all ones, which the constructor's invalidateAll narrows to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
