package com.anythink.splashad.api;

import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.StandInAd;

/**
 * Plain stand-in for the AnyThink SDK's splash ad, shaped like ATInterstitial (checkAdStatus,
 * checkValidAdCaches, setAdListener, setLocalExtra come from StandInAd): load answers later on the
 * main thread (see AdStandIn); show uses up a cached ad, puts an "Ad" placeholder into the
 * container given, reports show, and close when the placeholder goes (AdStandIn.SHOW_MILLIS
 * later). The request info (a network's own request, e.g. TTATRequestInfo) is only kept.
 */
public class ATSplashAd extends StandInAd<ATSplashAdListener> {

    /**
     * Never read here, where the SDK uses it as a default request to that network.
     */
    private final ATMediationRequestInfo requestInfo;

    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo) {
        super(placementId);
        this.requestInfo = requestInfo;
    }

    public void load() {
        startLoad(ATSplashAdListener::onSplashAdLoaded, ATSplashAdListener::onSplashAdLoadFail);
    }

    public void show(ViewGroup container) {
        startShow(container, ATSplashAdListener::onSplashAdShow, ATSplashAdListener::onSplashAdClose);
    }
}
