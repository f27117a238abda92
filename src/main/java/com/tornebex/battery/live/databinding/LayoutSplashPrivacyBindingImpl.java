/*
 * Concrete binding for layout_splash_privacy that finds the layout's views once and hands them to
 * the base class fields. A static id table gives each view id a slot in the array that mapBindings
 * fills from the root, and the constructor casts each slot to its field type. The layout has no
 * variables or expressions, so the dirty flag is the only state: invalidateAll marks it,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.tornebex.battery.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornebex.battery.live.R;

public class LayoutSplashPrivacyBindingImpl extends LayoutSplashPrivacyBinding {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here match the indexes read in the constructor: privacy_btAgree goes to
        // slot 10, so bindings[10] becomes btAgree, and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.privacy_icon, 1);
        sViewsWithIds.put(R.id.privacy_tvWelcome, 2);
        sViewsWithIds.put(R.id.privacy_tvDesc, 3);
        sViewsWithIds.put(R.id.privacy_ivStorage, 4);
        sViewsWithIds.put(R.id.privacy_tvStorage, 5);
        sViewsWithIds.put(R.id.privacy_tvStorageDes, 6);
        sViewsWithIds.put(R.id.privacy_ivLocation, 7);
        sViewsWithIds.put(R.id.privacy_tvLocation, 8);
        sViewsWithIds.put(R.id.privacy_tvLocationDes, 9);
        sViewsWithIds.put(R.id.privacy_btAgree, 10);
        sViewsWithIds.put(R.id.privacy_btRefuse, 11);
    }

    public LayoutSplashPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 covers the root at slot 0 plus the eleven mapped ids at slots 1 to
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutSplashPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's lookup tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings use to
                // read and clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
