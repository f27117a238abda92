/*
 * Holds the fragment_safe views as final fields, two of each kind for the locked and the unlocked
 * side, and offers the factories that create the binding. inflate calls without a component use
 * the default one, and calls without a parent inflate detached. All of them end in inflateInternal
 * for R.layout.fragment_safe. bind wraps a view already inflated from that layout instead of
 * inflating a new one.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tornebex.battery.live.R;
import com.tornebex.common.ui.views.TitleBarLayout;

/**
 * View references for the fragment_safe layout: the locked and the unlocked group, each with its
 * count and its list.
 */
public abstract class FragmentSafeBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final LinearLayoutCompat groupLocked;

  @NonNull
  public final LinearLayoutCompat groupUnlock;

  @NonNull
  public final AppCompatTextView tvLockedCount;

  @NonNull
  public final AppCompatTextView tvUnlockCount;

  @NonNull
  public final RecyclerView rvLocked;

  @NonNull
  public final RecyclerView rvUnlock;

  /**
   * The locked and unlocked arguments alternate by kind: both groups, then both counts, then both
   * lists. FragmentSafeBindingImpl must pass its slots in this same order.
   */
  public FragmentSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout titleBar, LinearLayoutCompat groupLocked, LinearLayoutCompat groupUnlock,
      AppCompatTextView tvLockedCount, AppCompatTextView tvUnlockCount, RecyclerView rvLocked,
      RecyclerView rvUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.groupLocked = groupLocked;
    this.groupUnlock = groupUnlock;
    this.tvLockedCount = tvLockedCount;
    this.tvUnlockCount = tvUnlockCount;
    this.rvLocked = rvLocked;
    this.rvUnlock = rvUnlock;
  }

  @NonNull
  public static FragmentSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<FragmentSafeBinding>inflateInternal(inflater, R.layout.fragment_safe, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSafeBinding>inflateInternal(inflater, R.layout.fragment_safe, null, false, component);
  }

  public static FragmentSafeBinding bind(@NonNull View view) {
    // Uses the default component. The view must be the root of fragment_safe for the cast below to
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSafeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSafeBinding)bind(component, view, R.layout.fragment_safe);
  }
}
