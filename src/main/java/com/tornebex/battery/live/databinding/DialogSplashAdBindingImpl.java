/*
 * Concrete binding for dialog_splash_ad that finds its views once, passes them to the base class
 * and tracks whether a rebind is pending. The layout has no variables or observable fields, so a
 * rebind only clears the dirty flag.
 */
package com.tornebex.battery.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class DialogSplashAdBindingImpl extends DialogSplashAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is not listed
        // because the root is found by its layout tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splashAd_flAd, 1);
        sViewsWithIds.put(R.id.splashAd_clBot, 2);
        sViewsWithIds.put(R.id.splashAd_ivIcon, 3);
        sViewsWithIds.put(R.id.splashAd_llDesc, 4);
        sViewsWithIds.put(R.id.splashAd_tvTitle, 5);
        sViewsWithIds.put(R.id.splashAd_tvDes, 6);
    }

    /**
     * All bits set means a binding is pending before the first executeBindings; invalidateAll sets
     * 0x1 and executeBindings resets to 0.
     */
    private long mDirtyFlags = -1L;

    public DialogSplashAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root at 0 plus the six ids mapped to slots 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogSplashAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed as descLayout, while the view with id splashAd_llDesc in
        // slot 4 is passed as textLayout.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.tornebex.topon.views.SplashAdLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        // Clearing the root's tag drops the layout marker mapBindings read, and setRootTag then
        // links this binding to the root view.
        this.descLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings reads it with, so the
        // two never see a half-updated state.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
