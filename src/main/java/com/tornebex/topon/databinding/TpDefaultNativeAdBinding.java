/*
 * Typed handle on the views of the tp_default_native_ad layout, built either by inflating the
 * layout or by binding a view already inflated from it. Both paths go through the default binding
 * component, and TpDefaultNativeAdBindingImpl fills the fields from its constructor.
 */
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
 * View references for the tp_default_native_ad layout: the background (flBg), the content holder (flContent) and the close view (ivClose).
 */
public abstract class TpDefaultNativeAdBinding extends ViewDataBinding {
  /**
   * This is the layout's root view: the Impl passes slot 0 of its mapped views, the root, here.
   */
  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivClose;

  public TpDefaultNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBg, FrameLayout flContent, AppCompatImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBg = flBg;
    this.flContent = flContent;
    this.ivClose = ivClose;
  }

  @NonNull
  public static TpDefaultNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the new view
    // itself.
    return ViewDataBinding.<TpDefaultNativeAdBinding>inflateInternal(inflater, R.layout.tp_default_native_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TpDefaultNativeAdBinding bind(@NonNull View view) {
    return (TpDefaultNativeAdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tp_default_native_ad);
  }
}
