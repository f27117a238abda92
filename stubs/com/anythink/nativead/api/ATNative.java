package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdStandIn;
import com.anythink.core.api.StandInAd;

/**
 * Plain stand-in for the AnyThink SDK's native loader, shaped like ATInterstitial (checkAdStatus,
 * checkValidAdCaches, setAdListener, setLocalExtra come from StandInAd): load answers later on the
 * main thread through the listener (see AdStandIn); getNativeAd takes a cached ad of the
 * placement out of the cache.
 */
public class ATNative extends StandInAd<ATNativeNetworkListener> {

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        setAdListener(listener);
    }

    public void load() {
        startLoad(ATNativeNetworkListener::onNativeAdLoaded, ATNativeNetworkListener::onNativeAdLoadFail);
    }

    /** A cached ad, used up by this call, or null when the placement has none. */
    public NativeAd getNativeAd() {
        ATAdInfo info = AdStandIn.take(getPlacementId());
        return info == null ? null : new NativeAd(info);
    }
}
