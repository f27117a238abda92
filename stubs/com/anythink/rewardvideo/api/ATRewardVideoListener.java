package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Plain stand-in for the AnyThink SDK's rewarded-video listener, shaped like the interstitial
 * one. A shown ad reports show, then reward, then close.
 */
public interface ATRewardVideoListener {
    void onRewardVideoAdLoaded();

    void onRewardVideoAdLoadFail(AdError error);

    void onRewardVideoAdShow(ATAdInfo info);

    void onRewardVideoAdClicked(ATAdInfo info);

    void onReward(ATAdInfo info);

    void onRewardVideoAdClose(ATAdInfo info);
}
