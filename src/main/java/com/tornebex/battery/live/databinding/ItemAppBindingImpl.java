/*
 * Completes the item_app binding. It walks the inflated hierarchy once through mapBindings, which
 * uses the id-to-slot table in sViewsWithIds, and passes the five found views to the parent.
 * invalidateAll sets the pending bit, executeBindings clears it, and hasPendingBindings reports
 * it. All three touch mDirtyFlags only under the object's lock.
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class ItemAppBindingImpl extends ItemAppBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers chosen here are the indexes used in the constructor below. Changing one here
    // means changing the matching cast there.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.item_clean_ivIcon, 1);
    sViewsWithIds.put(R.id.item_clean_tvName, 2);
    sViewsWithIds.put(R.id.item_clean_tvThink, 3);
    sViewsWithIds.put(R.id.item_clean_ivIsSelect, 4);
    sViewsWithIds.put(R.id.item_clean_viewLine, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 covers root slot 0 plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Trace: bindings[1] (item_clean_ivIcon) becomes icon, bindings[4] (item_clean_ivIsSelect)
    // becomes selectImage, bindings[2] becomes nameText, bindings[3] becomes thinkText and
    // bindings[5] (item_clean_viewLine) becomes lineView.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ensures a pending pass exists right after construction. The flag therefore reads 0x1, not
    // its initial all-ones value, once the constructor returns.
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
      // True from construction or any invalidateAll call until the next executeBindings resets the
      // flag to 0.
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
      // Reading and resetting happen in one synchronized block, so an invalidateAll from another
      // thread either lands before the reset or sets the bit again afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
