/*
 * Maps the seven views with ids in view_title_bar_layout into numbered slots, casts each slot to
 * its field type and hands them to the base binding; with no variables, binding only clears a
 * dirty flag.
 */
package com.tornebex.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.R;

public class ViewTitleBarLayoutBindingImpl extends ViewTitleBarLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the seven ids take slots 1 to 7.
    sViewsWithIds = new android.util.SparseIntArray();
    // Each slot number must match the cast index in the private constructor: swapping the numbers
    // of title_bar_iv_left and title_bar_tv_title would cast a text view to an image view and
    // throw ClassCastException.
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.title_bar_fl_title_bar, 2);
    sViewsWithIds.put(R.id.title_bar_iv_left, 3);
    sViewsWithIds.put(R.id.title_bar_tv_title, 4);
    sViewsWithIds.put(R.id.title_bar_iv_right, 5);
    sViewsWithIds.put(R.id.title_bar_tv_right, 6);
    sViewsWithIds.put(R.id.line_bot, 7);
  }

  public ViewTitleBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at 0 plus the seven ids; sIncludes is null because no layout is
    // included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewTitleBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (View) bindings[7]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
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
   * Starts as all ones, but invalidateAll in the constructor sets it to 1 before it is read.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
