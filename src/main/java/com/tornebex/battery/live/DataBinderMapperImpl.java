/*
 * Turns a layout resource id into its binding in two steps: INTERNAL_LAYOUT_ID_LOOKUP maps the
 * R.layout id to a local code from 1 to 19, and the switch in getDataBinder checks the root's tag
 * before it constructs that layout's BindingImpl. InnerLayoutIdLookup runs the other way, from tag
 * string to R.layout id, for getLayoutId, while InnerBrLookup names BR ids. The tables share no
 * code, so the same 19 layouts must appear in each of them.
 */
package com.tornebex.battery.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.databinding.ItemHomeBindingImpl;
import com.tornebex.battery.live.databinding.FragmentMainBindingImpl;
import com.tornebex.battery.live.databinding.FragmentSafeBindingImpl;
import com.tornebex.battery.live.databinding.FragmentUnlockBindingImpl;
import com.tornebex.battery.live.databinding.ItemAppBindingImpl;
import com.tornebex.battery.live.databinding.FragmentResultBindingImpl;
import com.tornebex.battery.live.databinding.FragmentHomeBindingImpl;
import com.tornebex.battery.live.databinding.FragmentGarbageCleanBindingImpl;
import com.tornebex.battery.live.databinding.FragmentTransitionBindingImpl;
import com.tornebex.battery.live.databinding.FragmentSplashBindingImpl;
import com.tornebex.battery.live.databinding.LayoutSplashPrivacyBindingImpl;
import com.tornebex.battery.live.databinding.DialogPrivacyPolicyBindingImpl;
import com.tornebex.battery.live.databinding.DialogOutBindingImpl;
import com.tornebex.battery.live.databinding.DialogHintBindingImpl;
import com.tornebex.battery.live.databinding.DialogSplashAdBindingImpl;
import com.tornebex.battery.live.databinding.LayoutSplashAdBindingImpl;
import com.tornebex.battery.live.databinding.FragmentAboutBindingImpl;
import com.tornebex.battery.live.databinding.FragmentSettingBindingImpl;
import com.tornebex.battery.live.databinding.ActivityWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's data-binding mapper: the app layouts with a binding, and the mappers of the
 * modules the app depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes that stand in for R.layout ids inside the switch; each layout gets one code, and
   * none is 0.
   */
  private static final int LAYOUT_ITEMHOME = 1;

  private static final int LAYOUT_FRAGMENTMAIN = 2;

  private static final int LAYOUT_FRAGMENTUNLOCK = 3;

  private static final int LAYOUT_FRAGMENTSAFE = 4;

  private static final int LAYOUT_ITEMAPP = 5;

  private static final int LAYOUT_FRAGMENTSPLASH = 6;

  private static final int LAYOUT_LAYOUTSPLASHPRIVACY = 7;

  private static final int LAYOUT_DIALOGPRIVACYPOLICY = 8;

  private static final int LAYOUT_DIALOGOUT = 9;

  private static final int LAYOUT_DIALOGHINT = 10;

  private static final int LAYOUT_DIALOGSPLASHAD = 11;

  private static final int LAYOUT_LAYOUTSPLASHAD = 12;

  private static final int LAYOUT_FRAGMENTABOUT = 13;

  private static final int LAYOUT_FRAGMENTSETTING = 14;

  private static final int LAYOUT_ACTIVITYWEB = 15;

  private static final int LAYOUT_FRAGMENTTRANSITION = 16;

  private static final int LAYOUT_FRAGMENTGARBAGECLEAN = 17;

  private static final int LAYOUT_FRAGMENTRESULT = 18;

  /**
   * Adding a layout takes four matching edits: a code here (the next free one is 20), a put in the
   * static block, a case in getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTHOME = 19;

  /**
   * Keyed by R.layout id with the local code as the value, and created with room for the 19 puts
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // getDataBinder never binds a layout that is left out of this table, even if it has a
    // BindingImpl and a tag entry elsewhere.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home, LAYOUT_ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unlock, LAYOUT_FRAGMENTUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_safe, LAYOUT_FRAGMENTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_splash_privacy, LAYOUT_LAYOUTSPLASHPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_out, LAYOUT_DIALOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hint, LAYOUT_DIALOGHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash_ad, LAYOUT_DIALOGSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_splash_ad, LAYOUT_LAYOUTSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transition, LAYOUT_FRAGMENTTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_garbage_clean, LAYOUT_FRAGMENTGARBAGECLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
  }

  /**
   * Returns null for ids that aren't in the table. For the app's own layouts it either returns the
   * binding or throws: RuntimeException for a root without a tag, IllegalArgumentException for a
   * tag that names another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a missing key; e.g. R.layout.dialog_hint gives 10, while a
    // layout from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Codes start at 1, so this test alone tells the app's layouts apart from every other id.
    if(localizedLayoutId > 0) {
      // The tag is compared with equals, so a tag that isn't the expected String fails its case's
      // check and throws.
      final Object tag = view.getTag();
      // An untagged root can't be matched to any variant, so it fails before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMHOME: {
          // Only the _0 tag is accepted; a root tagged with any other suffix, such as _1, reaches
          // the throw below.
          if ("layout/item_home_0".equals(tag)) {
            return new ItemHomeBindingImpl(component, view);
          }
          // This throw is also reached when a view inflated from another layout is passed with
          // this layout's id.
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNLOCK: {
          if ("layout/fragment_unlock_0".equals(tag)) {
            return new FragmentUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAFE: {
          if ("layout/fragment_safe_0".equals(tag)) {
            return new FragmentSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPP: {
          if ("layout/item_app_0".equals(tag)) {
            return new ItemAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPLASHPRIVACY: {
          if ("layout/layout_splash_privacy_0".equals(tag)) {
            return new LayoutSplashPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_splash_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICY: {
          if ("layout/dialog_privacy_policy_0".equals(tag)) {
            return new DialogPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOUT: {
          if ("layout/dialog_out_0".equals(tag)) {
            return new DialogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_out is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHINT: {
          if ("layout/dialog_hint_0".equals(tag)) {
            return new DialogHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
        }
        // dialog_splash_ad and layout_splash_ad have separate codes and tags, so neither binding
        // can be built from the other's root.
        case  LAYOUT_DIALOGSPLASHAD: {
          if ("layout/dialog_splash_ad_0".equals(tag)) {
            return new DialogSplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPLASHAD: {
          if ("layout/layout_splash_ad_0".equals(tag)) {
            return new LayoutSplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSITION: {
          if ("layout/fragment_transition_0".equals(tag)) {
            return new FragmentTransitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGARBAGECLEAN: {
          if ("layout/fragment_garbage_clean_0".equals(tag)) {
            return new FragmentGarbageCleanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_garbage_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if ("layout/fragment_result_0".equals(tag)) {
            return new FragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        // Every case returns or throws, so none falls through into the next.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
      }
    }
    // With all 19 codes handled above, this is reached only for ids outside the table.
    return null;
  }

  /**
   * The overload for a layout with several roots: after the tag check on views[0] every path
   * returns null, so no layout in the table is bound through it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag still throws, as in the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of getDataBinder's tag check, e.g. "layout/dialog_out_0" gives
   * R.layout.dialog_out; a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, since unboxing a null Integer would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for every id except 0, the only entry in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Ten mappers go to the merged mapper along with this one; the list is sized for 9 and grows
   * once to hold the tenth.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tornebex.common.DataBinderMapperImpl());
    result.add(new com.tornebex.weather.common.DataBinderMapperImpl());
    // This class extends com.welsalix.navigation.DataBinderMapperImpl, which is also added on its
    // own two lines below.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.welsalix.fly.DataBinderMapperImpl());
    result.add(new com.welsalix.fly.http.DataBinderMapperImpl());
    result.add(new com.welsalix.fly.imageloader.glide.DataBinderMapperImpl());
    result.add(new com.welsalix.navigation.DataBinderMapperImpl());
    result.add(new com.welsalix.navigation.databinding.DataBinderMapperImpl());
    result.add(new com.tornebex.topon.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names BR ids for convertBrIdToString, and its private constructor keeps it a holder of static
   * data only.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is BR._all, the id that stands for every variable of a binding at once.
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  /**
   * Its keys must be exactly the strings getDataBinder compares with, or getLayoutId and
   * getDataBinder will disagree about a root.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 19 rounds up to a 32-slot table whose 0.75 load threshold, 24, holds all 19 entries
     * without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key is layout/, then the layout file name, then _0, which is the same form the switch
      // expects.
      sKeys.put("layout/item_home_0", R.layout.item_home);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_unlock_0", R.layout.fragment_unlock);
      sKeys.put("layout/fragment_safe_0", R.layout.fragment_safe);
      sKeys.put("layout/item_app_0", R.layout.item_app);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/layout_splash_privacy_0", R.layout.layout_splash_privacy);
      sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_out_0", R.layout.dialog_out);
      sKeys.put("layout/dialog_hint_0", R.layout.dialog_hint);
      sKeys.put("layout/dialog_splash_ad_0", R.layout.dialog_splash_ad);
      sKeys.put("layout/layout_splash_ad_0", R.layout.layout_splash_ad);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/fragment_transition_0", R.layout.fragment_transition);
      sKeys.put("layout/fragment_garbage_clean_0", R.layout.fragment_garbage_clean);
      sKeys.put("layout/fragment_result_0", R.layout.fragment_result);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
    }

    /**
     * Never instantiated; only the static sKeys table is read.
     */
    private InnerLayoutIdLookup() {}
  }
}
