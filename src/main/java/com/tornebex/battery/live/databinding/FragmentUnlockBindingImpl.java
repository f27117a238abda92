/*
 * Completes the fragment_unlock binding: mapBindings walks the hierarchy once, and the found views
 * are cast and passed up in the parent's parameter order. The long mDirtyFlags is the only mutable
 * state. It is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings,
 * always inside synchronized(this) so that UI-thread passes and calls from other threads see a
 * consistent value.
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class FragmentUnlockBindingImpl extends FragmentUnlockBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.unlock_titleBar, 1);
    sViewsWithIds.put(R.id.unlock_tvTitle, 2);
    sViewsWithIds.put(R.id.unlock_lock, 3);
    sViewsWithIds.put(R.id.unlock_tvClean, 4);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public FragmentUnlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 5 covers slot 0 for the root LinearLayoutCompat plus the four ids registered
    // in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentUnlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Mapping: bindings[3] (unlock_lock) becomes lockView, bindings[1] becomes titleBar,
    // bindings[4] (unlock_tvClean) becomes cleanText and bindings[2] (unlock_tvTitle) becomes
    // titleText.
    super(bindingComponent, root, 0
        , (com.github.ihsg.patternlocker.PatternLockerView) bindings[3]
        , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty as soon as it is built, so the first rebind pass runs even though
    // nothing has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any earlier value with the single bit 0x1. requestRebind then schedules
        // executeBindings instead of running it here.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because, with zero local fields, there is no observed object whose change
    // could require a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
