package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.StandInAd;

/**
 * Plain stand-in for the AnyThink SDK's interstitial (checkAdStatus, checkValidAdCaches,
 * setAdListener, setLocalExtra come from StandInAd). load answers later on the main thread
 * (see AdStandIn); show uses up a cached ad of the placement, lays an "Ad" placeholder over the
 * activity, reports show, and close when the placeholder goes (AdStandIn.SHOW_MILLIS later).
 */
public class ATInterstitial extends StandInAd<ATInterstitialListener> {

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void load() {
        startLoad(ATInterstitialListener::onInterstitialAdLoaded, ATInterstitialListener::onInterstitialAdLoadFail);
    }

    /**
     * Closes by itself after AdStandIn.SHOW_MILLIS, unlike the SDK interstitial, which stays until
     * the user closes it.
     */
    public void show(Activity activity) {
        startShow(activity.findViewById(android.R.id.content), ATInterstitialListener::onInterstitialAdShow,
                ATInterstitialListener::onInterstitialAdClose);
    }
}
