/*
 * Creates a FragmentSafeBinding from an inflated fragment_safe tree. mapBindings collects the root
 * and seven id views into eight slots. The private constructor reorders them to fit the superclass
 * signature and keeps the root LinearLayoutCompat as mboundView0. There are no variables, so a
 * binding pass only clears mDirtyFlags, which invalidateAll sets to 1.
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class FragmentSafeBindingImpl extends FragmentSafeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.safe_titleBar, 1);
    sViewsWithIds.put(R.id.safe_groupLocked, 2);
    sViewsWithIds.put(R.id.safe_tvLockedCount, 3);
    sViewsWithIds.put(R.id.safe_rvLocked, 4);
    sViewsWithIds.put(R.id.safe_groupUnlock, 5);
    sViewsWithIds.put(R.id.safe_tvUnlockCount, 6);
    // Slots keep each side together (locked in 2 to 4, unlocked in 5 to 7), whereas the superclass
    // takes groups, counts and lists in pairs.
    sViewsWithIds.put(R.id.safe_rvUnlock, 7);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public FragmentSafeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentSafeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed as 2, 5, 3, 6, 4, 7: the two groups, then the two counts, then the two
    // lists. Swapping two casts of the same type here would hand the locked views to the unlocked
    // fields without any error.
    super(bindingComponent, root, 0
        , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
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
    // No observed fields exist, so no field change ever marks this binding dirty.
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
