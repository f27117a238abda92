/*
 * Exposes the fragment_unlock layout's pattern lock view, title bar and two text views as final
 * fields, with static factories that inflate that layout or wrap its existing root. The inflate
 * overloads finish in ViewDataBinding.inflateInternal, and the bind overloads finish in
 * ViewDataBinding.bind, both using R.layout.fragment_unlock. Overloads without a component
 * argument substitute DataBindingUtil's default component and then delegate to the fuller
 * overload. The subclass finds each child view and passes them to the constructor, which only
 * stores them.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;
import com.tornebex.common.ui.views.TitleBarLayout;
import com.github.ihsg.patternlocker.PatternLockerView;

public abstract class FragmentUnlockBinding extends ViewDataBinding {
  @NonNull
  public final PatternLockerView lockView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final AppCompatTextView cleanText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * cleanText and titleText are both AppCompatTextView, so only their position in this parameter
   * list keeps them apart. The caller must pass the views in the declared order.
   */
  public FragmentUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PatternLockerView lockView, TitleBarLayout titleBar, AppCompatTextView cleanText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockView = lockView;
    this.titleBar = titleBar;
    this.cleanText = cleanText;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. False uses root only to build layout
    // parameters, and the caller attaches the view later.
    return ViewDataBinding.<FragmentUnlockBinding>inflateInternal(inflater, R.layout.fragment_unlock, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUnlockBinding>inflateInternal(inflater, R.layout.fragment_unlock, null, false, component);
  }

  /**
   * Inflates nothing. It obtains the binding for a view hierarchy that was inflated elsewhere from
   * fragment_unlock.
   */
  public static FragmentUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUnlockBinding)bind(component, view, R.layout.fragment_unlock);
  }
}
