/*
 * Gives typed access to the views of the fragment_home layout: a native ad container, a battery
 * image, a RecyclerView, a title bar and eight text views. Static factories inflate fragment_home
 * or bind an existing view of it, routing through inflateInternal or bind with
 * R.layout.fragment_home. Overloads without a component use DataBindingUtil's default component.
 * The library builds the concrete subclass that resolves the views and passes them to the
 * constructor, which stores each in a final field.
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
import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.topon.views.NativeAdLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final NativeAdLayout adLayout;
    @NonNull
    public final AppCompatImageView batteryIcon;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final AppCompatTextView tempText;
    @NonNull
    public final AppCompatTextView voltageText;
    @NonNull
    public final AppCompatTextView capacityText;
    @NonNull
    public final AppCompatTextView tempNameText;
    @NonNull
    public final AppCompatTextView voltageNameText;
    @NonNull
    public final AppCompatTextView capacityNameText;
    @NonNull
    public final AppCompatTextView cleanText;
    @NonNull
    public final AppCompatTextView descText;

    /**
     * The argument order must match the subclass's call, because several parameters share the
     * AppCompatTextView type and a swap would compile without error.
     */
    public FragmentHomeBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull NativeAdLayout adLayout,
            @NonNull AppCompatImageView batteryIcon, @NonNull RecyclerView recycler,
            @NonNull TitleBarLayout titleBar, @NonNull AppCompatTextView tempText,
            @NonNull AppCompatTextView voltageText, @NonNull AppCompatTextView capacityText,
            @NonNull AppCompatTextView tempNameText, @NonNull AppCompatTextView voltageNameText,
            @NonNull AppCompatTextView capacityNameText, @NonNull AppCompatTextView cleanText,
            @NonNull AppCompatTextView descText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.batteryIcon = batteryIcon;
        this.recycler = recycler;
        this.titleBar = titleBar;
        this.tempText = tempText;
        this.voltageText = voltageText;
        this.capacityText = capacityText;
        this.tempNameText = tempNameText;
        this.voltageNameText = voltageNameText;
        this.capacityNameText = capacityNameText;
        this.cleanText = cleanText;
        this.descText = descText;
    }

    /**
     * Binds a view already inflated from fragment_home with the default component.
     */
    public static FragmentHomeBinding fromView(@NonNull View view) {
        return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding fromViewWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds because bind always gets this layout id.
        return (FragmentHomeBinding) bind(bindingComponent, view, R.layout.fragment_home);
    }

    @NonNull
    public static FragmentHomeBinding fromInflater(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller must add it to a view hierarchy.
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding fromInflaterAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout parameters, and attachToParent decides whether the root is added
        // to it right away.
        return fromInflaterAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding fromInflaterAttachedWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // Both inflating overloads end here or below with the fragment_home layout id.
        return (FragmentHomeBinding) inflateInternal(inflater, R.layout.fragment_home, parent,
                attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and attach false leave the root detached, matching fromInflater.
        return (FragmentHomeBinding) inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
    }
}
