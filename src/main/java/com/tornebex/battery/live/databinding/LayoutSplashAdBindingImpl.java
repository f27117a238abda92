/*
 * Completes the layout_splash_ad binding. mapBindings fills a six-slot array from the inflated
 * hierarchy, using sViewsWithIds for slots 1 to 5 and slot 0 for the root. Unlike a binding that
 * keeps its root privately, this one hands the root to the parent as rootLayout, so the public
 * field is the root view. mDirtyFlags is set by invalidateAll, cleared by executeBindings and read
 * by hasPendingBindings, each under synchronized(this).
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class LayoutSplashAdBindingImpl extends LayoutSplashAdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.splashAd_flAd, 1);
    sViewsWithIds.put(R.id.splashAd_ivIcon, 2);
    sViewsWithIds.put(R.id.splashAd_llDesc, 3);
    sViewsWithIds.put(R.id.splashAd_tvTitle, 4);
    sViewsWithIds.put(R.id.splashAd_tvDes, 5);
  }

  public LayoutSplashAdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 6 = root slot 0 plus the five registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutSplashAdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Trace: bindings[1] (splashAd_flAd) becomes adContainer, bindings[2] becomes iconImage and
    // bindings[3] becomes descLayout. Note that bindings[5] (splashAd_tvDes) becomes desText and
    // bindings[4] (splashAd_tvTitle) becomes titleText, out of slot order. bindings[0] becomes
    // rootLayout.
    super(bindingComponent, root, 0
        , (com.tornebex.topon.views.SplashAdLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // rootLayout is slot 0, the root, so this clears the root's plain tag before setRootTag stores
    // this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves exactly bit 0x1 set, so one rebind pass is pending after construction.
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
    // No local fields are observed, so no field change ever asks for a rebind.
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
