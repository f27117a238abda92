/*
 * Exposes the item_app layout's icon, selection image, name and secondary text views and a divider
 * View as final fields, with static factories to inflate the layout or bind an existing root. Each
 * inflate path reaches ViewDataBinding.inflateInternal with R.layout.item_app, and each bind path
 * reaches ViewDataBinding.bind with the same id. A missing component argument is replaced by
 * DataBindingUtil.getDefaultComponent() before delegating. The concrete subclass supplies the
 * views it finds.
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

public abstract class ItemAppBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView selectImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView thinkText;

  @NonNull
  public final View lineView;

  /**
   * icon and selectImage share a type, as do nameText and thinkText, so only the parameter order
   * assigns them. lineView is typed as a plain View.
   */
  public ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatImageView selectImage, AppCompatTextView nameText,
      AppCompatTextView thinkText, View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.selectImage = selectImage;
    this.nameText = nameText;
    this.thinkText = thinkText;
    this.lineView = lineView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The three-argument form lets a parent supply layout parameters without attaching the view,
    // by passing attachToRoot false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached view whose root layout_ attributes
    // are not applied from any parent.
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, null, false, component);
  }

  public static ItemAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAppBinding)bind(component, view, R.layout.item_app);
  }
}
