/*
 * Exposes the ViewPager2 of the fragment_main layout as a final field and offers static factories
 * to inflate fragment_main or bind an existing view of it. Each factory calls inflateInternal or
 * bind with R.layout.fragment_main, using DataBindingUtil's default component unless one is given.
 * The library supplies the concrete subclass that resolves the pager and passes it to the
 * constructor.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tornebex.battery.live.R;

public abstract class FragmentMainBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 pager;

    /**
     * A subclass provides the resolved pager; the base class stores the component, root and number
     * of observable fields to watch.
     */
    public FragmentMainBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }

    /**
     * Works only on views inflated from fragment_main, since bind always receives that layout id.
     */
    public static FragmentMainBinding fromView(@NonNull View view) {
        return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainBinding fromViewWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentMainBinding) bind(bindingComponent, view, R.layout.fragment_main);
    }

    @NonNull
    public static FragmentMainBinding fromInflater(@NonNull LayoutInflater inflater) {
        // The root comes back detached, so the caller must attach it.
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding fromInflaterAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only provides layout parameters; with true, the root
        // is added to it.
        return fromInflaterAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding fromInflaterAttachedWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (FragmentMainBinding) inflateInternal(inflater, R.layout.fragment_main, parent,
                attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // null parent and attach false give the detached result fromInflater returns.
        return (FragmentMainBinding) inflateInternal(inflater, R.layout.fragment_main, null, false,
                bindingComponent);
    }
}
