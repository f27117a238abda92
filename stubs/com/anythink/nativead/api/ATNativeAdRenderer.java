package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/**
 * Plain stand-in for the AnyThink SDK's native renderer interface: the app builds the ad view and
 * fills it from the ad.
 */
public interface ATNativeAdRenderer<T> {
    View createView(Context context, int viewType);

    void renderAdView(View view, T ad);
}
