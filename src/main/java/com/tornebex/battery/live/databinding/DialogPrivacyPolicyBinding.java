/*
 * Exposes the three text views of the dialog_privacy_policy layout and the static factories that
 * create this binding. Both inflate overloads go through inflateInternal with the default binding
 * component. The shorter overload inflates with no parent and without attaching, while bind wraps
 * a view that already exists. DialogPrivacyPolicyBindingImpl supplies the views through the
 * constructor.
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

public abstract class DialogPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView des;

  @NonNull
  public final AppCompatTextView privacyAgree;

  @NonNull
  public final AppCompatTextView privacyUnAgree;

  /**
   * Takes views already found in the tree. The fields are final, so they stay fixed for the life
   * of the binding.
   */
  public DialogPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView des, AppCompatTextView privacyAgree, AppCompatTextView privacyUnAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.des = des;
    this.privacyAgree = privacyAgree;
    this.privacyUnAgree = privacyUnAgree;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogPrivacyPolicyBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPrivacyPolicyBinding bind(@NonNull View view) {
    // The view must be the root of dialog_privacy_policy.
    return (DialogPrivacyPolicyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_privacy_policy);
  }
}
