/*
 * Concrete binding for the Facebook-pick layout, built from a 4-slot array that mapBindings fills
 * from the view tree. The included help app bar sits in slot 1, and slots 2 and 3 are found by id.
 * mDirtyFlags tracks whether a pass is pending, but executeBindings has nothing of its own to set,
 * so each pass only runs the app bar's bindings. An app bar change sets bit 0x1 through
 * onFieldChange, and invalidateAll sets bit 0x2.
 */
package com.renreto.tourbarstravel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityFacebookPickBindingImpl extends ActivityFacebookPickBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include is declared on slot 0, mainLayout, and its binding occupies slot 1; the total
    // count 4 must match the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"app_bar_help"},
            new int[] {1},
            new int[] {com.renreto.tourbarstravel.R.layout.app_bar_help});
    // Slot 2 is renretoRootLayout and slot 3 is the grid view; slot 0 is found by tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.renreto_root_layout, 2);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.paging_grid_view, 3);
  }

  public ActivityFacebookPickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns the views and the child binding indexed by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityFacebookPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one observed local field, the app bar. The argument order follows the
    // superclass parameters: slots 1, 0, 3 and 2.
    super(bindingComponent, root, 1
        , (com.renreto.tourbarstravel.databinding.AppBarHelpBinding) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.renreto.tourbarstravel.customControls.FacebookPagingGridView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        );
    // Only slot 0 was located by tag, so it is the only tag reset to null.
    this.mainLayout.setTag(null);
    setRootTag(root);
    // Runs after the fields are set, because it reaches into appBar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // executeBindings never tests the 0x2 bit here; the bit only keeps hasPendingBindings
            // true until the next pass clears it.
            mDirtyFlags = 0x2L;
    }
    // The child's flags are separate, so it is invalidated explicitly.
    appBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // 0x1 from an app bar change also counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A change pending only in the app bar still reports true.
    if (appBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout uses no variables; any id and value are ignored and true is returned.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the app bar on the same lifecycle owner as this binding.
    appBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case 0 is the app bar; unknown local ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeAppBar((com.renreto.tourbarstravel.databinding.AppBarHelpBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAppBar(com.renreto.tourbarstravel.databinding.AppBarHelpBinding AppBar, int fieldId) {
    // Only fieldId 0 sets the app bar bit.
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
    // Reading and clearing the flags under the lock lets a concurrent change set bits for the
    // following pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The only work of a pass; the snapshot in dirtyFlags is not consulted.
    executeBindingsOn(appBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appBar
      flag 1 (0x2L): null
    flag mapping end*/
}
