/*
 * Concrete binding for fragment_garbage_clean that resolves six views by id, keeps the
 * ConstraintLayout root privately and tracks pending rebinds. As the layout has no variables,
 * executeBindings only resets the dirty flag.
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

public class FragmentGarbageCleanBindingImpl extends FragmentGarbageCleanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 6 are keyed by view id; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clean_bg, 1);
        sViewsWithIds.put(R.id.clean_ivIcon, 2);
        sViewsWithIds.put(R.id.clean_count, 3);
        sViewsWithIds.put(R.id.clean_tvRunning, 4);
        sViewsWithIds.put(R.id.clean_progress, 5);
        sViewsWithIds.put(R.id.clean_recycle, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentGarbageCleanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root and the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentGarbageCleanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in constructor order: bgView is 1, countText 3, iconView 2, progressBar 5,
        // recycler 6, runningText 4, each matching the id mapped to that slot above.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.tornebex.common.ui.views.CustomProgressBar) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Slot 0 is the ConstraintLayout root, which only this class keeps.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag drops the layout marker after mapping; setRootTag then ties this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag under lock keeps it consistent with hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings.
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
        // Returns true for any id although the layout declares no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, clearing the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
