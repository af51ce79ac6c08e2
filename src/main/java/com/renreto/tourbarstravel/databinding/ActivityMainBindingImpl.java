/*
 * Concrete binding for activity_main. The constructor collects the layout's views into a
 * seven-slot array, hands them to the parent constructor and schedules a first binding pass.
 * Pending work is kept as bits in mDirtyFlags: 0x2 means the whole layout needs binding, and 0x1
 * means the included app bar reported a change. executeBindings reads and clears these bits under
 * the object lock, applies the placeholder font only when 0x2 was set, and always lets the app bar
 * bind as well.
 */
package com.renreto.tourbarstravel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renreto.tourbarstravel.BR;
import com.renreto.tourbarstravel.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 to 2 are views located by layout tag, 3 holds the app bar include, and 4
        // to 6 come from the id map below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The app_bar include sits inside the view in slot 1, the main layout, and its binding is
        // stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"app_bar"},
            new int[] {3},
            new int[] {R.layout.app_bar});
        // Views that are only reached by id are placed at the slot numbers given here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.users_recyclerview, 5);
        sViewsWithIds.put(R.id.searchView, 6);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the whole view tree and fills the array before the private constructor
        // runs, so every cast below reads a finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the app bar is the only observed field, and it has id 0.
        super(bindingComponent, root, 1
            , (com.renreto.tourbarstravel.databinding.AppBarBinding) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.renreto.tourbarstravel.customControls.MembersSearchView) bindings[6]
            , (com.baoyz.widget.PullRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clears the tags on the views that were located by tag, leaving those tags free for other
        // use.
        this.drawerLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.notFoundPlaceholder.setTag(null);
        setRootTag(root);
        // Field initialisers have already run at this point, so this replaces the all-ones start
        // value of mDirtyFlags with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any pending app bar bit is dropped; this is
                // harmless because a full pass binds the app bar anyway.
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included app bar counts as pending work for this layout too.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the app bar, is registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.renreto.tourbarstravel.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.renreto.tourbarstravel.databinding.AppBarBinding AppBar, int fieldId) {
        // Only a whole-binding change of the app bar marks this layout dirty; a change to a single
        // property returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a change that arrives during
        // binding sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the font is applied once; a later app
        // bar change sets only 0x1, which skips this block and just rebinds the app bar.
        if ((dirtyFlags & 0x2L) != 0) {

            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.notFoundPlaceholder, "regular");
        }
        // Runs whatever bits were set, so the app bar is bound on every pass of this layout.
        executeBindingsOn(appBar);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll call overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
