package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.banner.BannerAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Show
 */
internal class GlobalBannerAdShowCallback(
    private val callback: Ref.ObjectRef<BannerAdCallbacks>,
    private val placementId: String,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        callback.element?.getOnAdShow()?.invoke(info)

        // networkPlacementId and adSourceId come from the ad info, while placementId is this app's own
        // placementId.
        ReportHelper.reportAction(
            action = "banner_show",
            networkPlacementId = info.networkUnitId,
            adSourceId = info.adSourceId,
            placementId = placementId
        )
    }
}
