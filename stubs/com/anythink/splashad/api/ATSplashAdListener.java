package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Plain stand-in for the AnyThink SDK's splash listener, shaped like the interstitial one.
 */
public interface ATSplashAdListener {
    void onSplashAdLoaded();

    void onSplashAdLoadFail(AdError error);

    void onSplashAdShow(ATAdInfo info);

    void onSplashAdClicked(ATAdInfo info);

    void onSplashAdClose(ATAdInfo info);
}
