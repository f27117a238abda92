package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/**
 * Plain stand-in for the AnyThink SDK's native load listener, shaped like the interstitial one.
 */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError error);
}
