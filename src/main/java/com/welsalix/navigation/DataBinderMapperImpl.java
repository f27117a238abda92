/*
 * Maps data-binding layouts and ids for a module that declares none of its own. The layout and tag
 * tables are empty, so both getDataBinder variants return null, and getLayoutId returns 0 for
 * every tag. The only dependency it reports is the base adapters mapper.
 */
package com.welsalix.navigation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty, so get returns its default 0 for any layout id, and the tag checks below never throw.
     */
    private static final SparseIntArray tagRequiredBrIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagRequiredBrIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagRequiredBrIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag maps to null, which becomes 0 here instead of failing on unboxing.
        final Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is mapped, to "_all"; any other id yields null.
        return BrIds.brIdToName.get(localId);
    }

    public static class BrIds {

        public static final SparseArray<String> brIdToName = new SparseArray<String>(1);

        static {
            brIdToName.put(0, "_all");
        }

        private BrIds() {
        }
    }

    public static class LayoutIds {

        public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);

        private LayoutIds() {
        }
    }
}
