/*
 * Typed handle on the six views of the tp_default_native_ad_custom layout that carry ids: two
 * FrameLayout holders, the logo image and three text views. inflate builds a new view tree and
 * bind wraps one already inflated from this layout. The generated
 * TpDefaultNativeAdCustomBindingImpl fills these fields, and the root itself gets no field.
 */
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
 * View references for the tp_default_native_ad_custom layout: icon (flIcon), media (flMedia), logo (ivLogo), call to action (tvCta), description (tvDesc) and title (tvTitle).
 */
public abstract class TpDefaultNativeAdCustomBinding extends ViewDataBinding {
  /**
   * None of these fields is the root view, because the Impl skips slot 0; reach the root through
   * getRoot().
   */
  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final FrameLayout flMedia;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCta;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public TpDefaultNativeAdCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flIcon, FrameLayout flMedia, ImageView ivLogo, TextView tvCta, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flIcon = flIcon;
    this.flMedia = flMedia;
    this.ivLogo = ivLogo;
    this.tvCta = tvCta;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TpDefaultNativeAdCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TpDefaultNativeAdCustomBinding>inflateInternal(inflater, R.layout.tp_default_native_ad_custom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TpDefaultNativeAdCustomBinding bind(@NonNull View view) {
    // The view must be the root of a tp_default_native_ad_custom inflation; the layout id tells
    // the binding machinery which generated class to build.
    return (TpDefaultNativeAdCustomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tp_default_native_ad_custom);
  }
}
