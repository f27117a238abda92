package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/**
 * Plain stand-in for the AnyThink SDK's native event listener: show, click and close of a
 * rendered native ad.
 */
public interface ATNativeEventListener {
    void onNativeAdShow(ATAdInfo info);

    void onNativeAdClicked(ATAdInfo info);

    void onNativeAdClose(ATAdInfo info);
}
