/*
 * The constructor collects the root and its six children with ids in one pass and hands the
 * children to the parent's fields. With no variables or expressions, it tracks only one
 * pending-rebind bit, which invalidateAll sets and executeBindings clears.
 */
package com.tornebex.topon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tornebex.topon.R;

public class TpDefaultNativeAdCustomBindingImpl extends TpDefaultNativeAdCustomBinding {

  /**
   * Maps each child view id to an array slot from 1 to 6, in the order the parent constructor
   * takes them.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tp_nativeCustom_flIcon, 1);
    sViewsWithIds.put(R.id.tp_nativeCustom_flMedia, 2);
    sViewsWithIds.put(R.id.tp_nativeCustom_ivLogo, 3);
    sViewsWithIds.put(R.id.tp_nativeCustom_tvCta, 4);
    sViewsWithIds.put(R.id.tp_nativeCustom_tvDesc, 5);
    sViewsWithIds.put(R.id.tp_nativeCustom_tvTitle, 6);
  }

  public TpDefaultNativeAdCustomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 7 slots: the root at 0 and the six mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private TpDefaultNativeAdCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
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

  /**
   * All bits start set, so hasPendingBindings reports true from construction until executeBindings
   * runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
