/*
 * Abstract base for renderers of CustomNativeAd that keeps one list of click views for each
 * renderer.
 */
package com.tornebex.topon.nativead;

import android.view.View;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseNativeAdRenderer implements ATNativeAdRenderer<CustomNativeAd> {

    @NotNull
    private final List<View> clickViews = new ArrayList<>();

    /**
     * Returns the same ArrayList on every call, so anything callers add or remove stays on this
     * renderer.
     */
    @NotNull
    public final List<View> getClickViews() {
        return clickViews;
    }
}
