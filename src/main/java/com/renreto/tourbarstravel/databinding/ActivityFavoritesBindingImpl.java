/*
 * Concrete binding for the favorites layout. mapBindings fills a 7-slot array: the app bar binding
 * in slot 2, slots 0 and 1 found by tag, and slots 3 to 6 found by id. The constructor passes
 * these to the superclass in parameter order. mDirtyFlags holds 0x2 for the one-time font setup on
 * the placeholder and 0x1 for app bar changes. executeBindings clears the flags under the lock,
 * applies the font if 0x2 was set, and always rebinds the app bar.
 */
package com.renreto.tourbarstravel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityFavoritesBindingImpl extends ActivityFavoritesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include is declared on slot 0, mainLayout, with its binding in slot 2; 7 must match the
    // count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
            new String[] {"app_bar_with_back"},
            new int[] {2},
            new int[] {com.renreto.tourbarstravel.R.layout.app_bar_with_back});
    // Maps ids to slots 3 through 6; slots 0 and 1 are located by tag and slot 2 is the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.renreto_root_layout, 3);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.swipeRefreshLayout, 4);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.users_recyclerview, 5);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.ad_view_container, 6);
  }

  public ActivityFavoritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns each view or the child binding at its slot index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityFavoritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares the app bar as the single observed local field. The casts follow the
    // superclass parameters: slots 6, 2, 0, 1, 4, 5 and 3.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[6]
        , (com.renreto.tourbarstravel.databinding.AppBarWithBackBinding) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (com.baoyz.widget.PullRefreshLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.RelativeLayout) bindings[3]
        );
    // The two views that were located by tag have their tags reset to null after mapping.
    this.mainLayout.setTag(null);
    this.notFoundPlaceholder.setTag(null);
    setRootTag(root);
    // Must follow the field assignments, since invalidateAll calls into appBar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Replaces the initial all-ones value with exactly 0x2, which requests the font setup
            // on the next pass.
            mDirtyFlags = 0x2L;
    }
    // The app bar tracks its own flags and is invalidated on its own.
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
    // Work pending only in the child still counts as pending.
    if (appBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist in this layout; every call is ignored and returns true.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the included app bar on the same lifecycle owner.
    appBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the app bar; other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeAppBar((com.renreto.tourbarstravel.databinding.AppBarWithBackBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAppBar(com.renreto.tourbarstravel.databinding.AppBarWithBackBinding AppBar, int fieldId) {
    // Only fieldId 0 sets bit 0x1.
    if (fieldId == 0) {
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
    // Clearing the flags inside the lock means a change that arrives mid-pass is kept for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, a first pass sees 0x2 and sets the font, while a later pass with only 0x1 skips
    // this and rebinds the app bar.
    if ((dirtyFlags & 0x2L) != 0) {
        com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.notFoundPlaceholder, "regular");
    }
    // Runs every pass, whatever this binding's own flags.
    executeBindingsOn(appBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appBar
      flag 1 (0x2L): null
    flag mapping end*/
}
