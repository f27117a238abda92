/*
 * Maps layout tags and binding ids to data-binding objects for this module, but its own tables are
 * empty, so it never builds a binding itself and instead hands the runtime eight dependency
 * mappers to consult. Layout lookups give 0, and binder lookups give null after a tag check; only
 * binding id 0 resolves to a name.
 */
package com.tornebex.weather.common;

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
  private static final SparseIntArray tagRequiredIds;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below, kept in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tornebex.common.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.welsalix.fly.DataBinderMapperImpl());
    result.add(new com.welsalix.fly.http.DataBinderMapperImpl());
    result.add(new com.welsalix.fly.imageloader.glide.DataBinderMapperImpl());
    result.add(new com.welsalix.navigation.DataBinderMapperImpl());
    result.add(new com.welsalix.navigation.databinding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 检查此布局 ID 是否需要 View 中的 Tag
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return early, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // 检查此布局 ID 是否需要 View 中的 Tag
    if(tagRequiredIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as any tag missing from the empty layoutIds map.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives "_all" for id 0 and null for any other id, as SparseArray.get returns null for a
    // missing key.
    String tmpVal = BrNames.names.get(localId);
    return tmpVal;
  }

  public static class LayoutIds {
    public static final HashMap<String,Integer> layoutIds;
    static {
      layoutIds  = new HashMap<String,Integer>(0);
    }

    private LayoutIds() {}
  }

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  public static class BrNames {
    public static final SparseArray<String> names;
    static {
      names = new SparseArray<String>(1);
      names.put(0, "_all");
    }

    private BrNames() {}
  }
}
