/*
 * Completes the fragment_transition binding by walking the inflated hierarchy once and passing the
 * views it finds to the parent constructor. sViewsWithIds maps each view id to a slot in the array
 * that mapBindings fills, and slot 0 holds the root. mDirtyFlags records whether a rebind is
 * pending. invalidateAll sets it and schedules a pass through requestRebind, executeBindings
 * clears it, and hasPendingBindings reads it, each under the object's own lock. No bound values
 * are read, so a binding pass only resets the flag.
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class FragmentTransitionBindingImpl extends FragmentTransitionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.transition_ivRound, 1);
    sViewsWithIds.put(R.id.transition_ivFun, 2);
    sViewsWithIds.put(R.id.transition_tvFun, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentTransitionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 4 is slot 0 for the root plus the three ids in sViewsWithIds. With sIncludes
    // null, no included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentTransitionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds, not argument order. bindings[2] (transition_ivFun) becomes
    // funImage, and bindings[1] (transition_ivRound) becomes roundImage. A localFieldCount of 0
    // means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain view tag. setRootTag then records this binding against the root so
    // it can be looked up from that view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
