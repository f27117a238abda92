/*
 * Exposes the layout_splash_ad layout's ad container, icon, description group, title and
 * description texts and its root ConstraintLayout as final fields, with static factories to
 * inflate R.layout.layout_splash_ad or bind an existing root. inflate overloads finish in
 * ViewDataBinding.inflateInternal, and bind overloads finish in ViewDataBinding.bind. Any overload
 * without a component argument substitutes DataBindingUtil.getDefaultComponent(). The subclass
 * walks the inflated views and feeds them to the constructor in parameter order, including the
 * root itself as rootLayout.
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
import com.tornebex.topon.views.SplashAdLayout;

public abstract class LayoutSplashAdBinding extends ViewDataBinding {
  @NonNull
  public final SplashAdLayout adContainer;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayoutCompat descLayout;

  @NonNull
  public final AppCompatTextView desText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The six views are stored as given. desText and titleText are both AppCompatTextView, so the
   * argument order alone decides which one each field refers to.
   */
  public LayoutSplashAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SplashAdLayout adContainer, AppCompatImageView iconImage, LinearLayoutCompat descLayout,
      AppCompatTextView desText, AppCompatTextView titleText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.iconImage = iconImage;
    this.descLayout = descLayout;
    this.desText = desText;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root immediately. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSplashAdBinding>inflateInternal(inflater, R.layout.layout_splash_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view whose root layout_ attributes
    // are not resolved against a parent.
    return ViewDataBinding.<LayoutSplashAdBinding>inflateInternal(inflater, R.layout.layout_splash_ad, null, false, component);
  }

  public static LayoutSplashAdBinding bind(@NonNull View view) {
    // Inflates nothing. It binds a hierarchy created elsewhere from layout_splash_ad.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSplashAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSplashAdBinding)bind(component, view, R.layout.layout_splash_ad);
  }
}
