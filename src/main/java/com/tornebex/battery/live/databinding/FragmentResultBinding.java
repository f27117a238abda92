/*
 * Declares the views of the fragment_result layout as final public fields, along with the
 * factories that produce a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_result. The short forms fill in the default binding component, and the forms
 * without a parent inflate detached. bind wraps a view already inflated from that layout.
 * FragmentResultBindingImpl calls the constructor by position with views found by id, so a change
 * to the parameter order here must be matched there.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;
import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.topon.views.NativeAdLayout;

/**
 * View references for the fragment_result layout: the outcome texts, the extra card, the
 * safety-check details and the native ad.
 */
public abstract class FragmentResultBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final AppCompatTextView finishTitle;

  @NonNull
  public final AppCompatTextView finishDes;

  @NonNull
  public final ConstraintLayout groupEx;

  @NonNull
  public final AppCompatTextView exTitle;

  @NonNull
  public final AppCompatTextView exDes;

  @NonNull
  public final AppCompatImageView exIcon;

  @NonNull
  public final AppCompatTextView exClick;

  @NonNull
  public final LinearLayoutCompat llSafe;

  @NonNull
  public final AppCompatTextView safeMore;

  @NonNull
  public final AppCompatTextView safeDns;

  @NonNull
  public final AppCompatTextView safeSsl;

  @NonNull
  public final AppCompatTextView safeWeb;

  @NonNull
  public final AppCompatTextView safeWifi;

  @NonNull
  public final NativeAdLayout flAd;

  /**
   * Parameters are positional. exTitle and exDes come before exIcon, and safeMore comes before the
   * four check texts, unlike their slot order in the implementation's id map.
   */
  public FragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout titleBar, AppCompatTextView finishTitle, AppCompatTextView finishDes,
      ConstraintLayout groupEx, AppCompatTextView exTitle, AppCompatTextView exDes,
      AppCompatImageView exIcon, AppCompatTextView exClick, LinearLayoutCompat llSafe,
      AppCompatTextView safeMore, AppCompatTextView safeDns, AppCompatTextView safeSsl,
      AppCompatTextView safeWeb, AppCompatTextView safeWifi, NativeAdLayout flAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.finishTitle = finishTitle;
    this.finishDes = finishDes;
    this.groupEx = groupEx;
    this.exTitle = exTitle;
    this.exDes = exDes;
    this.exIcon = exIcon;
    this.exClick = exClick;
    this.llSafe = llSafe;
    this.safeMore = safeMore;
    this.safeDns = safeDns;
    this.safeSsl = safeSsl;
    this.safeWeb = safeWeb;
    this.safeWifi = safeWifi;
    this.flAd = flAd;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal creates for R.layout.fragment_result. The inflated
    // tree is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, null, false, component);
  }

  public static FragmentResultBinding bind(@NonNull View view) {
    // The view must be the root of fragment_result, because the cast in the overload below assumes
    // the binding found for it is of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentResultBinding)bind(component, view, R.layout.fragment_result);
  }
}
