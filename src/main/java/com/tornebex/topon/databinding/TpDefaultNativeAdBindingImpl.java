/*
 * Looks the views up once in the constructor and fills the parent's fields. The layout has no
 * variables or expressions, so the dirty flag only records that a rebind was requested, and
 * executeBindings merely clears it.
 */
package com.tornebex.topon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tornebex.topon.R;

public class TpDefaultNativeAdBindingImpl extends TpDefaultNativeAdBinding {

  /**
   * Maps the two child views with ids to their slots in the array that mapBindings fills; slot 0
   * is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tp_native_flContent, 1);
    sViewsWithIds.put(R.id.tp_native_ivClose, 2);
  }

  public TpDefaultNativeAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 3 slots: the root plus the two views in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TpDefaultNativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]);
    ((View) bindings[0]).setTag(null);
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
    return true;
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

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
