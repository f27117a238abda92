/*
 * Holds typed references to the seven views of view_title_bar_layout, filled once from the slots
 * the generated subclass maps; inflate and bind create it through DataBindingUtil.
 */
package com.tornebex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.R;

/**
 * View references for the view_title_bar_layout layout, set once in the constructor.
 */
public abstract class ViewTitleBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout titleBarFlTitleBar;

  @NonNull
  public final AppCompatImageView titleBarIvLeft;

  @NonNull
  public final AppCompatTextView titleBarTvTitle;

  @NonNull
  public final AppCompatImageView titleBarIvRight;

  @NonNull
  public final AppCompatTextView titleBarTvRight;

  @NonNull
  public final View lineBot;

  /**
   * The seven views arrive already cast by the subclass; _localFieldCount counts observed fields,
   * and ViewTitleBarLayoutBindingImpl passes 0.
   */
  public ViewTitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBar, FrameLayout titleBarFlTitleBar, AppCompatImageView titleBarIvLeft,
      AppCompatTextView titleBarTvTitle, AppCompatImageView titleBarIvRight,
      AppCompatTextView titleBarTvRight, View lineBot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
    this.titleBarFlTitleBar = titleBarFlTitleBar;
    this.titleBarIvLeft = titleBarIvLeft;
    this.titleBarTvTitle = titleBarTvTitle;
    this.titleBarIvRight = titleBarIvRight;
    this.titleBarTvRight = titleBarTvRight;
    this.lineBot = lineBot;
  }

  @NonNull
  public static ViewTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the root layout params from it without adding
    // the view.
    return ViewDataBinding.<ViewTitleBarLayoutBinding>inflateInternal(inflater, R.layout.view_title_bar_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation does not apply the root's layout_ attributes from the XML, a
    // standard LayoutInflater rule.
    return inflate(inflater, null, false);
  }

  public static ViewTitleBarLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from view_title_bar_layout; the cast relies on that layout id
    // matching the view.
    return (ViewTitleBarLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_title_bar_layout);
  }
}
