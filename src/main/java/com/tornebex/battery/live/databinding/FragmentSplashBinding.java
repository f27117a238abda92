/*
 * Exposes the root FrameLayout of the fragment_splash layout and the factories that inflate or
 * wrap it. Both inflate calls use inflateInternal with the default binding component. The
 * one-argument form inflates with no parent and without attaching.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * FragmentSplashBindingImpl passes the root view itself here, since the layout has no other id
   * views.
   */
  public FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSplashBinding bind(@NonNull View view) {
    // The view must be the root of fragment_splash.
    return (FragmentSplashBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_splash);
  }
}
