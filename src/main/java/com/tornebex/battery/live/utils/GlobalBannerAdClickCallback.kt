package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.banner.BannerAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Click
 */
private class GlobalBannerAdClickCallback(
    private val callback: Ref.ObjectRef<BannerAdCallbacks>,
    private val placementId: String,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        callback.element?.onAdClick?.invoke(info)

        // Reported after the caller's hook; mAdPosition carries this app's placementId, the other
        // two ids come from the ad info.
        ReportHelper.reportAction(
            mAid = "banner_click",
            mPlacementId = getNetworkPlacementId(info),
            mAdSourceId = getAdSourceId(info),
            mAdPosition = placementId
        )
    }
}
