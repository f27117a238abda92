/*
 * Resolves this module's two data-binding layouts, view_strip_card and view_title_bar_layout, to
 * their binding classes, and lists the other modules' mappers to delegate to. getDataBinder first
 * maps a resource layout id to a local constant, then checks the root view's tag before
 * constructing the binding. Layouts it does not know yield null, so another mapper can answer.
 * getLayoutId and convertBrIdToString read the two nested lookup tables, which are filled once in
 * static initializers and only read afterwards.
 */
package com.tornebex.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.databinding.ViewStripCardBindingImpl;
import com.tornebex.common.databinding.ViewTitleBarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_VIEWSTRIPCARD = 1;

  private static final int LAYOUT_VIEWTITLEBARLAYOUT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_strip_card, LAYOUT_VIEWSTRIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_bar_layout, LAYOUT_VIEWTITLEBARLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, and the local constants start at 1, so the
    // check below separates this module's layouts from all others.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWSTRIPCARD: {
          // The tag must equal the one recorded for this layout; any other value throws rather
          // than binding views of an unexpected tree.
          if ("layout/view_strip_card_0".equals(tag)) {
            return new ViewStripCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_strip_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLEBARLAYOUT: {
          if ("layout/view_title_bar_layout_0".equals(tag)) {
            return new ViewTitleBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_bar_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays yield null before any lookup. For a known layout the first view must
    // carry a tag, but no multi-root binding is built here, so the method returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; a known tag such as layout/view_strip_card_0 gives
    // R.layout.view_strip_card.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, which maps to _all.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the seven mappers added below; data binding consults them for layouts
    // this mapper returns null for.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.welsalix.fly.DataBinderMapperImpl());
    result.add(new com.welsalix.fly.http.DataBinderMapperImpl());
    result.add(new com.welsalix.fly.imageloader.glide.DataBinderMapperImpl());
    result.add(new com.welsalix.navigation.DataBinderMapperImpl());
    result.add(new com.welsalix.navigation.databinding.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/view_strip_card_0", R.layout.view_strip_card);
      sKeys.put("layout/view_title_bar_layout_0", R.layout.view_title_bar_layout);
    }

    private InnerLayoutIdLookup() {}
  }
}
