/*
 * Gives the view_strip_card layout a typed binding with no view fields; inflate and bind both go
 * through DataBindingUtil and its default component, which builds the concrete subclass.
 */
package com.tornebex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.R;

/**
 * The binding of the view_strip_card layout, which has no views with ids.
 */
public abstract class ViewStripCardBinding extends ViewDataBinding {

  public ViewStripCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewStripCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params; the inflated view is not
    // added to it.
    return ViewDataBinding.<ViewStripCardBinding>inflateInternal(inflater, R.layout.view_strip_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewStripCardBinding bind(@NonNull View view) {
    // The view must have been inflated from view_strip_card, since the binding is looked up by
    // that layout id and the view's tag.
    return (ViewStripCardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_strip_card);
  }
}
