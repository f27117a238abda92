package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.StandInAd;

/**
 * Plain stand-in for the AnyThink SDK's rewarded video, shaped like ATInterstitial (checkAdStatus,
 * checkValidAdCaches, setAdListener, setLocalExtra come from StandInAd): load answers later on the
 * main thread (see AdStandIn); show uses up a cached ad, lays an "Ad" placeholder over the
 * activity, reports show, and when the placeholder goes (AdStandIn.SHOW_MILLIS later) reward and
 * close.
 */
public class ATRewardVideoAd extends StandInAd<ATRewardVideoListener> {

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void load() {
        startLoad(ATRewardVideoListener::onRewardVideoAdLoaded, ATRewardVideoListener::onRewardVideoAdLoadFail);
    }

    public void show(Activity activity) {
        startShow(activity.findViewById(android.R.id.content), ATRewardVideoListener::onRewardVideoAdShow,
                (listener, info) -> {
                    // The reward comes on every close here, where the SDK calls onReward only when
                    // the network grants it.
                    listener.onReward(info);
                    listener.onRewardVideoAdClose(info);
                });
    }
}
