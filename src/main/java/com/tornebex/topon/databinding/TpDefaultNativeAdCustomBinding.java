package com.tornebex.topon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.topon.R;

/**
 * View references for the tp_default_native_ad_custom layout: icon (q), media (r), logo (s), call to action (t), description (u) and title (v).
 */
public abstract class TpDefaultNativeAdCustomBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout q;

  @NonNull
  public final FrameLayout r;

  @NonNull
  public final ImageView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView v;

  public TpDefaultNativeAdCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout q, FrameLayout r, ImageView s, TextView t, TextView u, TextView v) {
    super(_bindingComponent, _root, _localFieldCount);
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
  }

  @NonNull
  public static TpDefaultNativeAdCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TpDefaultNativeAdCustomBinding>inflateInternal(inflater, R.layout.tp_default_native_ad_custom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TpDefaultNativeAdCustomBinding bind(@NonNull View view) {
    return (TpDefaultNativeAdCustomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tp_default_native_ad_custom);
  }
}
