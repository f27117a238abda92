/*
 * Concrete binding for fragment_about that resolves the title bar, icon and three text views once,
 * keeps the ConstraintLayout root privately, and tracks pending rebinds with a dirty flag. No
 * variables or observables exist, so executeBindings has nothing to write into the views.
 */
package com.tornebex.battery.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 5 in the bindings array; the root occupies slot 0 through its
        // layout tag rather than an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_titleBar, 1);
        sViewsWithIds.put(R.id.about_ivIcon, 2);
        sViewsWithIds.put(R.id.about_tvAppName, 3);
        sViewsWithIds.put(R.id.about_tvVersion, 4);
        sViewsWithIds.put(R.id.about_tvServer, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit so a rebind counts as pending from construction until executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        // The root comes from slot 0 and is kept only privately, since the base class has no field
        // for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag is cleared after mapBindings has used it, then setRootTag links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the library to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set even though the layout declares none and nothing is
        // kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
