/*
 * Binds the dn_edittext style layout, a LinearLayout root holding labels, an EditText, a counter,
 * an error area and a result RecyclerView, to the fields of DnEdittextBinding, then applies fonts
 * to its text views. The public constructor uses mapBindings to collect the views into a 14-slot
 * array and hands them to the superclass by index. A single dirty bit in mDirtyFlags is shared by
 * invalidateAll, hasPendingBindings and executeBindings, all under the object's lock. The layout
 * has no variables or observable fields, so the only binding work is the font pass run once after
 * invalidateAll.
 */
package com.renreto.tourbarstravel.databinding;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class DnEdittextBindingImpl extends DnEdittextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by resource id rather than by a binding tag, keyed to their slot in the
        // bindings array; slots 9 to 13 are filled this way and 0 to 8 come from layout tags.
        sViewsWithIds.put(R.id.errorContainer, 9);
        sViewsWithIds.put(R.id.mainLayout, 10);
        sViewsWithIds.put(R.id.dnIcon, 11);
        sViewsWithIds.put(R.id.arrowDown, 12);
        sViewsWithIds.put(R.id.resultList, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DnEdittextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 14 must exceed the highest index used here (13), or mapBindings would have no
        // room for resultList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DnEdittextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing in this layout is observed; the casts must follow the
        // superclass constructor's parameter order, not slot order, for example slot 6 (addResult)
        // comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        // Only the tag-found views, slots 0 to 8, have their binding tags cleared so the tags no
        // longer hold layout markers; views found by id keep theirs.
        this.addResult.setTag(null);
        this.counter.setTag(null);
        this.dnEdittext.setTag(null);
        this.dnLabel.setTag(null);
        this.dnLabelMain.setTag(null);
        this.dnResultMain.setTag(null);
        this.errorText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wantToVisitInfo.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0 and schedules the first executeBindings, so
        // fonts are applied after the view tree exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so that scheduling the rebind does not hold this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and reports true for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notice returns false and triggers
        // no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so an invalidateAll arriving during
            // the font pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Hands each text view and a style key, light or regular, to BaseActivity.setFont.
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.errorText, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.dnLabel, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.dnLabelMain, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.dnEdittext, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.dnResultMain, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.addResult, "regular");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.counter, "light");
            com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.wantToVisitInfo, "light");
        }
    }

    /**
     * Starts with every bit set so hasPendingBindings is true before the constructor narrows it to
     * bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
