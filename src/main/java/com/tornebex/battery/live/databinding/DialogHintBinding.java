/*
 * An abstract holder for the four text views of R.layout.dialog_hint, which DialogHintBindingImpl
 * supplies. The inflate overloads and bind go through ViewDataBinding with the default component,
 * so the app mapper decides the concrete class.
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

public abstract class DialogHintBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView ask;

  @NonNull
  public final AppCompatTextView hintTvAgree;

  @NonNull
  public final AppCompatTextView hintTvCancel;

  @NonNull
  public final AppCompatTextView title;

  public DialogHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView ask, AppCompatTextView hintTvAgree, AppCompatTextView hintTvCancel, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ask = ask;
    this.hintTvAgree = hintTvAgree;
    this.hintTvCancel = hintTvCancel;
    this.title = title;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root, and the binding still belongs to
   * the dialog's own root.
   */
  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogHintBinding>inflateInternal(inflater, R.layout.dialog_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * The app mapper throws for a view that has no tag or carries the tag of another layout.
   */
  public static DialogHintBinding bind(@NonNull View view) {
    // The view must be the root of dialog_hint.
    return (DialogHintBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_hint);
  }
}
