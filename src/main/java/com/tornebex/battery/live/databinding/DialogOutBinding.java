/*
 * An abstract holder for the two text views of R.layout.dialog_out. Its inflate and bind helpers
 * go through ViewDataBinding with the default component, which leaves the concrete class to the
 * app mapper's dialog_out case.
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

public abstract class DialogOutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView outTvOut;

  @NonNull
  public final AppCompatTextView outTvThink;

  /**
   * The subclass looks the views up before this constructor runs; this class only stores them.
   */
  public DialogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView outTvOut, AppCompatTextView outTvThink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.outTvOut = outTvOut;
    this.outTvThink = outTvThink;
  }

  @NonNull
  public static DialogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogOutBinding>inflateInternal(inflater, R.layout.dialog_out, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOutBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate(inflater, null, false): the root is detached and has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Throws from the mapper unless the view's tag is layout/dialog_out_0.
   */
  public static DialogOutBinding bind(@NonNull View view) {
    // The view must be the root of dialog_out.
    return (DialogOutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_out);
  }
}
