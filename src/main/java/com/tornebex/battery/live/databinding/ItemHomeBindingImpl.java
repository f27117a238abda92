/*
 * Completes the item_home binding by letting mapBindings walk the inflated hierarchy once and fill
 * a three-slot array: the root LinearLayoutCompat and the two ids in sViewsWithIds. mDirtyFlags
 * marks a pending rebind. invalidateAll sets it and calls requestRebind, and executeBindings
 * clears it, both under synchronized(this).
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class ItemHomeBindingImpl extends ItemHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.home_ivIcon, 1);
    sViewsWithIds.put(R.id.home_tvName, 2);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public ItemHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 = root slot 0 + home_ivIcon at 1 + home_tvName at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] becomes icon and bindings[2] becomes nameText. A localFieldCount of 0 means no
    // observable fields are registered.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the root's plain tag. setRootTag then attaches this binding to the root so it can be
    // retrieved from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Scheduled rather than immediate. Until that pass runs, hasPendingBindings keeps returning
    // true.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the flag is reset, because no bound values are read or written to the views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
