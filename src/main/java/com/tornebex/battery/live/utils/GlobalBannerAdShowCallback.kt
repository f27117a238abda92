package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.banner.BannerAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Show
 */
private class GlobalBannerAdShowCallback(
    private val callback: Ref.ObjectRef<BannerAdCallbacks>,
    private val placementId: String,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        callback.element?.onAdShow?.invoke(info)

        // mPlacementId and mAdSourceId come from the ad info, while mAdPosition is this app's own
        // placementId.
        ReportHelper.reportAction(
            mAid = "banner_show",
            mPlacementId = getNetworkPlacementId(info),
            mAdSourceId = getAdSourceId(info),
            mAdPosition = placementId
        )
    }
}
