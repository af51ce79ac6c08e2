/*
 * Concrete binding for the edit-profile layout. A static table records which slot holds the
 * included app bar and which slots hold views found by id; mapBindings fills a 29-slot array from
 * the view tree, and the private constructor passes the slots to the superclass in field order.
 * State lives in mDirtyFlags: bit 0x2 means the one-time setup of fonts and checkbox text still
 * has to run, and bit 0x1 is set when the app bar binding reports a change. invalidateAll sets the
 * flags and schedules a rebind, and executeBindings reads and clears them under the lock, applies
 * the setup if needed, and then runs the app bar's bindings.
 */
package com.renreto.tourbarstravel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The 29 must equal the count passed to mapBindings and exceed the highest slot used, 28.
    sIncludes = new ViewDataBinding.IncludedLayouts(29);
    // The app bar is included inside slot 1 (renretoRootLayout), and its binding lands in slot 12.
    sIncludes.setIncludes(1, 
            new String[] {"app_bar_for_edit_profile"},
            new int[] {12},
            new int[] {com.renreto.tourbarstravel.R.layout.app_bar_for_edit_profile});
    // Maps view ids to slots 13 through 28. Slots 0 through 11 are absent here; they are the views
    // whose tags the constructor clears, and slot 12 is the app bar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.registerStepContainer, 13);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.backButtonTop, 14);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.location, 15);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.nationality, 16);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.languagesContainer, 17);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.languages_list, 18);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.height, 19);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.bodyType, 20);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.eyes, 21);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.hair, 22);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.lookingForContainer, 23);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.lookingFor_list, 24);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.wantToVisit, 25);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.aboutMe, 26);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.saveButton, 27);
    sViewsWithIds.put(com.renreto.tourbarstravel.R.id.deleteButton, 28);
  }

  public ActivityEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns an array indexed by slot, holding each view or the
    // included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: the app bar, observed as local field 0. The casts follow the
    // superclass parameter order, not slot order; for example, aboutMe comes from slot 26 and
    // appBar from slot 12.
    super(bindingComponent, root, 1
        , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[26]
        , (com.renreto.tourbarstravel.databinding.AppBarForEditProfileBinding) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[14]
        , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[20]
        , (android.widget.RelativeLayout) bindings[28]
        , (android.widget.TextView) bindings[11]
        , (com.renreto.tourbarstravel.customControls.CustomCheckboxView) bindings[9]
        , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[21]
        , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[22]
        , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[19]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[15]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.TextView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[16]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.renreto.tourbarstravel.customControls.DnEditText) bindings[25]
        , (android.widget.RelativeLayout) bindings[1]
        );
    // These twelve views were located through their view tags during mapping; resetting the tags
    // to null once mapping is done leaves the tags free for other use.
    this.backButtonTitle.setTag(null);
    this.deleteButtonTitle.setTag(null);
    this.displayPhone.setTag(null);
    this.languagesInfo.setTag(null);
    this.lookingForInfo.setTag(null);
    this.mainLayout.setTag(null);
    this.saveButtonTitle.setTag(null);
    this.showMoreLanguages.setTag(null);
    this.step1.setTag(null);
    this.step2.setTag(null);
    this.step3.setTag(null);
    this.renretoRootLayout.setTag(null);
    // Stores this binding on the root view so a later bind on the same view can return it.
    setRootTag(root);
    // Must run after every field is assigned, because invalidateAll calls appBar.invalidateAll.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns rather than ORs, so the initial all-ones value becomes exactly 0x2 on the
            // first call and any pending 0x1 bit is dropped; the app bar is invalidated directly
            // on the next line.
            mDirtyFlags = 0x2L;
    }
    // The app bar keeps its own flags, so it has to be invalidated separately.
    appBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including 0x1 from an app bar change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child also counts, even when this binding's own flags are clear.
    if (appBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ignores every id and value and reports success; nothing in executeBindings reads a variable.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included app bar observes the same lifecycle owner.
    appBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the app bar, the only local field declared to the superclass; any other id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeAppBar((com.renreto.tourbarstravel.databinding.AppBarForEditProfileBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAppBar(com.renreto.tourbarstravel.databinding.AppBarForEditProfileBinding AppBar, int fieldId) {
    // Only fieldId 0 marks the app bar bit; any other field id is reported as unhandled.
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
    // Takes a snapshot and clears the flags under the lock, so a change that arrives during this
    // pass sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only 0x2 triggers this setup, and it is set by invalidateAll and by the initial all-ones
    // value. For example, flags of 0x1 after an app bar change skip the block and only rebind the
    // app bar.
    if ((dirtyFlags & 0x2L) != 0) {
        com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.backButtonTitle, "regular");
        com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.deleteButtonTitle, "regular");
        // The label is a fixed literal, applied through the same helper each time the block runs.
        com.renreto.tourbarstravel.activities.BaseActivity.setCheckboxText(this.displayPhone, "Display phone");
        com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.languagesInfo, "regular");
        com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.lookingForInfo, "regular");
        // The save button title uses the "medium" style, while every other styled view here uses
        // "regular".
        com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.saveButtonTitle, "medium");
        com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.showMoreLanguages, "regular");
        com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.step1, "regular");
        com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.step2, "regular");
        com.renreto.tourbarstravel.activities.BaseActivity.setFont(this.step3, "regular");
    }
    // Runs on every pass, whatever the flags, so the app bar's own pending changes are applied
    // even when this binding has none.
    executeBindingsOn(appBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appBar
      flag 1 (0x2L): null
    flag mapping end*/
}
