/*
 * An abstract base that ActivityWebBindingImpl fills in: its constructor receives the three views
 * already found in the layout and keeps them as final fields. Every static factory either inflates
 * R.layout.activity_web or binds an existing root through ViewDataBinding's inflateInternal or
 * bind, using the default component unless one is passed. The concrete class therefore comes from
 * the app mapper's activity_web case.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;
import com.tornebex.common.ui.views.TitleBarLayout;

/**
 * Holds the views of R.layout.activity_web: the title bar, the close button and the container
 * the web view is put in.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final LinearLayoutCompat llContainer;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks;
     * ActivityWebBindingImpl passes 0.
     */
    public ActivityWebBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull TitleBarLayout titleBar,
            @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.ivClose = ivClose;
        this.llContainer = llContainer;
    }

    /**
     * Binds a view already inflated from activity_web; the app mapper throws unless its root
     * carries the layout/activity_web_0 tag.
     */
    public static ActivityWebBinding fromView(@NonNull View view) {
        return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebBinding fromViewWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds because the mapper returns ActivityWebBindingImpl for this layout id.
        return (ActivityWebBinding) bind(bindingComponent, view, R.layout.activity_web);
    }

    @NonNull
    public static ActivityWebBinding fromInflater(@NonNull LayoutInflater inflater) {
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding fromInflaterAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params even when attachToParent is false; when it is
        // true, the root is also added to parent.
        return fromInflaterAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding fromInflaterAttachedWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (ActivityWebBinding) inflateInternal(inflater, R.layout.activity_web, parent,
                attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent the root stays detached and gets no layout params from one.
        return (ActivityWebBinding) inflateInternal(inflater, R.layout.activity_web, null, false,
                bindingComponent);
    }
}
