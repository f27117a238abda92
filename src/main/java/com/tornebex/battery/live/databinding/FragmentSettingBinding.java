/*
 * Keeps the fragment_setting views as final fields and provides named factories that create or
 * look up the binding. Factories without a component argument fill in the default from
 * DataBindingUtil and delegate to their WithComponent twin. Inflation goes through inflateInternal
 * and lookup goes through bind, both keyed on R.layout.fragment_setting. fromInflater inflates
 * with no parent and without attaching. fromInflaterAttached adds the tree to parent when
 * attachToParent is true.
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

/**
 * Holds the views of R.layout.fragment_setting: the title bar and the four rows (clear cache, user
 * agreement, privacy policy, about).
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final AppCompatTextView clear;
    @NonNull
    public final AppCompatTextView server;
    @NonNull
    public final AppCompatTextView privacy;
    @NonNull
    public final AppCompatTextView about;

    /**
     * FragmentSettingBindingImpl passes the views by position in this order, so a change here must
     * be matched there.
     */
    public FragmentSettingBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull TitleBarLayout titleBar,
            @NonNull AppCompatTextView clear, @NonNull AppCompatTextView server,
            @NonNull AppCompatTextView privacy, @NonNull AppCompatTextView about) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.clear = clear;
        this.server = server;
        this.privacy = privacy;
        this.about = about;
    }

    public static FragmentSettingBinding fromView(@NonNull View view) {
        // The view must be the root of fragment_setting, because the cast in fromViewWithComponent
        // assumes the binding found for it is of this type.
        return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingBinding fromViewWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentSettingBinding) bind(bindingComponent, view, R.layout.fragment_setting);
    }

    @NonNull
    public static FragmentSettingBinding fromInflater(@NonNull LayoutInflater inflater) {
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding fromInflaterAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return fromInflaterAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingBinding fromInflaterAttachedWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // With a null parent nothing is attached, whatever attachToParent says, as LayoutInflater
        // only attaches to a non-null parent.
        return (FragmentSettingBinding) inflateInternal(inflater, R.layout.fragment_setting, parent,
                attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentSettingBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Same as passing a null parent and false to the method above.
        return (FragmentSettingBinding) inflateInternal(inflater, R.layout.fragment_setting, null, false,
                bindingComponent);
    }
}
