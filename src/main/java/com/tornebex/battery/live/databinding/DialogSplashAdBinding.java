/*
 * Holds typed references to the views of the dialog_splash_ad layout and provides static factories
 * that either inflate that layout or bind a view already inflated from it. Every factory ends in
 * the library's inflateInternal or bind with R.layout.dialog_splash_ad, and the library builds the
 * concrete subclass that fills the fields. Factories without a component argument pass
 * DataBindingUtil's default component. The fields are final and set once in the constructor, so
 * each one points at the same view for the binding's whole life.
 */
package com.tornebex.battery.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.battery.live.R;
import com.tornebex.topon.views.SplashAdLayout;

public abstract class DialogSplashAdBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final SplashAdLayout adLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayoutCompat descLayout;
    @NonNull
    public final LinearLayoutCompat textLayout;
    @NonNull
    public final AppCompatTextView descText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Receives views that a subclass has already resolved; _localFieldCount tells the base class
     * how many observable fields it must track for change notifications.
     */
    public DialogSplashAdBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull ConstraintLayout bottomLayout,
            @NonNull SplashAdLayout adLayout, @NonNull AppCompatImageView iconView,
            @NonNull LinearLayoutCompat descLayout, @NonNull LinearLayoutCompat textLayout,
            @NonNull AppCompatTextView descText, @NonNull AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.adLayout = adLayout;
        this.iconView = iconView;
        this.descLayout = descLayout;
        this.textLayout = textLayout;
        this.descText = descText;
        this.titleText = titleText;
    }

    /**
     * Binds an existing view with the default component; the view must come from dialog_splash_ad,
     * since bind is always given that layout id.
     */
    public static DialogSplashAdBinding fromView(@NonNull View view) {
        return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSplashAdBinding fromViewWithComponent(
            @NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the library returning the subclass registered for this layout id.
        return (DialogSplashAdBinding) bind(bindingComponent, view, R.layout.dialog_splash_ad);
    }

    @NonNull
    public static DialogSplashAdBinding fromInflater(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must place the returned root view
        // in a hierarchy itself.
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSplashAdBinding fromInflaterAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root joins parent during inflation; when false, parent
        // only supplies layout parameters and may be null.
        return fromInflaterAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSplashAdBinding fromInflaterAttachedWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (DialogSplashAdBinding) inflateInternal(inflater, R.layout.dialog_splash_ad, parent,
                attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogSplashAdBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passing null and false here is what makes fromInflater leave the root detached.
        return (DialogSplashAdBinding) inflateInternal(inflater, R.layout.dialog_splash_ad, null, false, bindingComponent);
    }
}
