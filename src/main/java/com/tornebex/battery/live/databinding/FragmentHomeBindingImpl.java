/*
 * Concrete binding for fragment_home that resolves twelve views by id, keeps the NestedScrollView
 * root privately and records whether a rebind is pending. The layout has no variables or
 * observables, so rebinding changes no view.
 */
package com.tornebex.battery.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids fill slots 1 to 12; the root takes slot 0 through its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_titleBar, 1);
        sViewsWithIds.put(R.id.home_ivBattery, 2);
        sViewsWithIds.put(R.id.home_tvBatteryTemp, 3);
        sViewsWithIds.put(R.id.home_tvBatteryVoltage, 4);
        sViewsWithIds.put(R.id.home_tvBatteryCapacity, 5);
        sViewsWithIds.put(R.id.home_tvBatteryTempName, 6);
        sViewsWithIds.put(R.id.home_tvBatteryVoltageName, 7);
        sViewsWithIds.put(R.id.home_tvBatteryCapacityName, 8);
        sViewsWithIds.put(R.id.home_tvDesc, 9);
        sViewsWithIds.put(R.id.home_tvClean, 10);
        sViewsWithIds.put(R.id.home_rv, 11);
        sViewsWithIds.put(R.id.home_flAd, 12);
    }

    @NonNull
    private final NestedScrollView rootLayout;
    /**
     * -1 sets all bits so the binding is pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor order differs from slot order: adLayout is 12, recycler 11, titleBar 1,
        // cleanText 10 and descText 9, each matching the id mapped to that slot above.
        super(bindingComponent, root, 0
                , (com.tornebex.topon.views.NativeAdLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
        // Slot 0 is the NestedScrollView root, kept only here.
        this.rootLayout = (NestedScrollView) bindings[0];
        // The root tag is cleared once mapping is done, then setRootTag links this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty under lock so hasPendingBindings sees the change.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, although the layout declares none and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind, since there are no expressions to apply.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
