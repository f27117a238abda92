/*
 * Exposes three views of the fragment_transition layout as typed final fields, with static
 * factories that either inflate that layout or wrap a root that has already been inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind, both keyed by R.layout.fragment_transition. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and delegate, so each entry point runs
 * the same path. The subclass shown next locates the child views and hands them to the
 * constructor.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;

public abstract class FragmentTransitionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView funImage;

  @NonNull
  public final AppCompatImageView roundImage;

  @NonNull
  public final AppCompatTextView funText;

  /**
   * Only stores the views, so the parameter order decides which view each field holds. The two
   * image views share a type, so swapping funImage and roundImage would still compile but would
   * bind the wrong view.
   */
  public FragmentTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView funImage, AppCompatImageView roundImage, AppCompatTextView funText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.funImage = funImage;
    this.roundImage = roundImage;
    this.funText = funText;
  }

  @NonNull
  public static FragmentTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root. With false, root only supplies layout
    // parameters for the inflated root view.
    return ViewDataBinding.<FragmentTransitionBinding>inflateInternal(inflater, R.layout.fragment_transition, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached and its root's
    // layout_ attributes are not resolved against any parent.
    return ViewDataBinding.<FragmentTransitionBinding>inflateInternal(inflater, R.layout.fragment_transition, null, false, component);
  }

  public static FragmentTransitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransitionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTransitionBinding)bind(component, view, R.layout.fragment_transition);
  }
}
