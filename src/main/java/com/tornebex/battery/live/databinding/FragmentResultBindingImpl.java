/*
 * Builds a FragmentResultBinding from an inflated fragment_result tree. The public constructor has
 * mapBindings collect the root and fifteen views with ids into a sixteen-slot array. The private
 * constructor casts each slot to its view type, hands the views to the superclass and keeps the
 * root LinearLayoutCompat in mboundView0. The layout has no variables, so the only state is
 * mDirtyFlags, which invalidateAll sets to 1 and executeBindings clears.
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class FragmentResultBindingImpl extends FragmentResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.result_titleBar, 1);
    sViewsWithIds.put(R.id.result_tvFinishTitle, 2);
    sViewsWithIds.put(R.id.result_tvFinishDes, 3);
    sViewsWithIds.put(R.id.result_groupEx, 4);
    sViewsWithIds.put(R.id.result_ivExIcon, 5);
    sViewsWithIds.put(R.id.result_tvExTitle, 6);
    sViewsWithIds.put(R.id.result_tvExDes, 7);
    sViewsWithIds.put(R.id.result_tvExClick, 8);
    sViewsWithIds.put(R.id.result_llSafe, 9);
    sViewsWithIds.put(R.id.result_tvSafeDns, 10);
    sViewsWithIds.put(R.id.result_tvSafeSsl, 11);
    sViewsWithIds.put(R.id.result_tvSafeWeb, 12);
    sViewsWithIds.put(R.id.result_tvSafeWifi, 13);
    sViewsWithIds.put(R.id.result_tvSafeMore, 14);
    // Slot numbers do not follow the superclass parameter order, and the private constructor
    // reorders them. Slot 0 is the root, so the array holds 16 entries.
    sViewsWithIds.put(R.id.result_flAd, 15);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public FragmentResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to fit the superclass signature. For example, slot 5 (exIcon) goes after
    // slots 6 and 7, and slot 14 (safeMore) goes before 10 to 13. Swapping two casts of the same
    // type would bind the wrong views without any error.
    super(bindingComponent, root, 0
        , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (com.tornebex.topon.views.NativeAdLayout) bindings[15]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the root's tag before setRootTag records this binding on it.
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
      // No variable is stored, and every id is reported as accepted.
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
