/*
 * Provides typed, non-null access to each view of the layout_splash_privacy layout, so screen code
 * can reach the agree and refuse buttons, the icons and the texts without view lookups. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that one layout id. Both bind
 * overloads end in ViewDataBinding.bind, which builds the concrete binding subclass for an
 * existing view tree. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(). The view fields are assigned once, in the constructor, by
 * the subclass that maps the inflated views to them.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public abstract class LayoutSplashPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btAgree;

  @NonNull
  public final AppCompatTextView btRefuse;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivStorage;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvLocationDes;

  @NonNull
  public final AppCompatTextView tvStorage;

  @NonNull
  public final AppCompatTextView tvStorageDes;

  @NonNull
  public final AppCompatTextView tvWelcome;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Receives views already located by the implementing subclass and stores each in its final
   * field. The base class keeps the root view and the count of observable local fields, which the
   * subclass passes as zero.
   */
  public LayoutSplashPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btAgree, AppCompatTextView btRefuse, AppCompatImageView ivIcon,
      AppCompatImageView ivLocation, AppCompatImageView ivStorage, AppCompatTextView tvDesc,
      AppCompatTextView tvLocation, AppCompatTextView tvLocationDes, AppCompatTextView tvStorage,
      AppCompatTextView tvStorageDes, AppCompatTextView tvWelcome, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAgree = btAgree;
    this.btRefuse = btRefuse;
    this.ivIcon = ivIcon;
    this.ivLocation = ivLocation;
    this.ivStorage = ivStorage;
    this.tvDesc = tvDesc;
    this.tvLocation = tvLocation;
    this.tvLocationDes = tvLocationDes;
    this.tvStorage = tvStorage;
    this.tvStorageDes = tvStorageDes;
    this.tvWelcome = tvWelcome;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned tree stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass attachToParent true only with a non-null parent; with false, the parent only supplies
    // layout params and the root is not added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutSplashPrivacyBinding>inflateInternal(inflater, R.layout.layout_splash_privacy, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSplashPrivacyBinding>inflateInternal(inflater, R.layout.layout_splash_privacy, null, false, component);
  }

  /**
   * Binds an existing view tree that was inflated from layout_splash_privacy, instead of inflating
   * a new one.
   */
  public static LayoutSplashPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSplashPrivacyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutSplashPrivacyBinding)ViewDataBinding.bind(component, view, R.layout.layout_splash_privacy);
  }
}
