package com.tornebex.topon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.topon.R;

/**
 * View references for the tp_default_native_ad layout: the background (q), the content holder (r) and the close view (s).
 */
public abstract class TpDefaultNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout q;

  @NonNull
  public final FrameLayout r;

  @NonNull
  public final AppCompatImageView s;

  public TpDefaultNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout q, FrameLayout r, AppCompatImageView s) {
    super(_bindingComponent, _root, _localFieldCount);
    this.q = q;
    this.r = r;
    this.s = s;
  }

  @NonNull
  public static TpDefaultNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TpDefaultNativeAdBinding>inflateInternal(inflater, R.layout.tp_default_native_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TpDefaultNativeAdBinding bind(@NonNull View view) {
    return (TpDefaultNativeAdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tp_default_native_ad);
  }
}
