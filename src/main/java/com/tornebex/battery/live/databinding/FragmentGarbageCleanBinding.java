/*
 * Holds final references to the views of the fragment_garbage_clean layout: two images, two text
 * views, a custom progress bar and a RecyclerView. Static factories either inflate that layout
 * through inflateInternal or bind an existing view through bind, always with
 * R.layout.fragment_garbage_clean. Overloads without a component fall back to DataBindingUtil's
 * default component, and the library creates the concrete subclass that sets the fields. The
 * fields are assigned once in the constructor and never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tornebex.battery.live.R;
import com.tornebex.common.ui.views.CustomProgressBar;

public abstract class FragmentGarbageCleanBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView bgView;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final CustomProgressBar progressBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final AppCompatTextView runningText;

    /**
     * A subclass passes the views it found; the base class stores the component, root and count of
     * observable fields to watch.
     */
    public FragmentGarbageCleanBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull AppCompatImageView bgView,
            @NonNull AppCompatTextView countText, @NonNull AppCompatImageView iconView,
            @NonNull CustomProgressBar progressBar, @NonNull RecyclerView recycler,
            @NonNull AppCompatTextView runningText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.countText = countText;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.runningText = runningText;
    }

    /**
     * Binds a view that was inflated from fragment_garbage_clean, using the default component.
     */
    public static FragmentGarbageCleanBinding fromView(@NonNull View view) {
        return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGarbageCleanBinding fromViewWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        // bind is given this layout id, so the result can be cast to this binding type.
        return (FragmentGarbageCleanBinding) bind(bindingComponent, view, R.layout.fragment_garbage_clean);
    }

    @NonNull
    public static FragmentGarbageCleanBinding fromInflater(@NonNull LayoutInflater inflater) {
        // The returned root is detached, so the caller must attach it before it is displayed.
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGarbageCleanBinding fromInflaterAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true adds the root to parent at once; false uses parent only for layout
        // parameters.
        return fromInflaterAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGarbageCleanBinding fromInflaterAttachedWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // All inflating factories reach inflateInternal here or in the overload below with the
        // same layout id.
        return (FragmentGarbageCleanBinding) inflateInternal(inflater, R.layout.fragment_garbage_clean, parent,
                attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentGarbageCleanBinding fromInflaterWithComponent(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // null parent and attach false produce a detached root, matching fromInflater.
        return (FragmentGarbageCleanBinding) inflateInternal(inflater, R.layout.fragment_garbage_clean, null, false,
                bindingComponent);
    }
}
