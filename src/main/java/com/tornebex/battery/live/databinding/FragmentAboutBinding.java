/*
 * Exposes the views of the fragment_about layout as final fields and offers static factories that
 * inflate that layout or bind a view already built from it. The factories differ only in whether
 * they use DataBindingUtil's default component and in the parent and attach arguments passed to
 * inflateInternal. The root view has no field here; a subclass fills the five fields from the
 * views it resolves.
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
import com.tornebex.common.ui.views.TitleBarLayout;

public abstract class FragmentAboutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final AppCompatTextView appNameText;
    @NonNull
    public final AppCompatTextView versionText;
    @NonNull
    public final AppCompatTextView serverText;

    /**
     * Called by a subclass with views already resolved; the base class takes the component, root
     * and number of tracked observable fields.
     */
    public FragmentAboutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull AppCompatImageView iconView,
            @NonNull TitleBarLayout titleBar, @NonNull AppCompatTextView appNameText,
            @NonNull AppCompatTextView versionText, @NonNull AppCompatTextView serverText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleBar = titleBar;
        this.appNameText = appNameText;
        this.versionText = versionText;
        this.serverText = serverText;
    }

    /**
     * Works only for views inflated from fragment_about, because bind is always called with that
     * layout id.
     */
    public static FragmentAboutBinding fromView(@NonNull View view) {
        return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAboutBinding fromViewWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentAboutBinding) bind(bindingComponent, view, R.layout.fragment_about);
    }

    @NonNull
    public static FragmentAboutBinding fromInflater(@NonNull LayoutInflater inflater) {
        // The returned root is not attached anywhere, so the caller adds it to a hierarchy.
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutBinding fromInflaterAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; it then serves just to compute
        // layout parameters.
        return fromInflaterAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAboutBinding fromInflaterAttachedWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (FragmentAboutBinding) inflateInternal(inflater, R.layout.fragment_about, parent,
                attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentAboutBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflating against a null parent with attach false is what gives fromInflater its
        // detached result.
        return (FragmentAboutBinding) inflateInternal(inflater, R.layout.fragment_about, null, false,
                bindingComponent);
    }
}
