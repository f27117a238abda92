package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Plain stand-in for the AnyThink SDK's banner listener (the callbacks the app overrides).
 * The stand-in calls onBannerLoaded, onBannerFailed and onBannerShow.
 */
public interface ATBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError error);

    void onBannerClicked(ATAdInfo info);

    void onBannerShow(ATAdInfo info);

    void onBannerClose(ATAdInfo info);

    /**
     * Never called by this stub, which does no auto refresh.
     */
    void onBannerAutoRefreshed(ATAdInfo info);

    void onBannerAutoRefreshFail(AdError error);
}
