package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.banner.BannerAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Click
 */
internal class GlobalBannerAdClickCallback(
    private val callback: Ref.ObjectRef<BannerAdCallbacks>,
    private val placementId: String,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        callback.element?.getOnAdClick()?.invoke(info)

        // Reported after the caller's hook; placementId carries this app's placementId, the other
        // two ids come from the ad info.
        ReportHelper.reportAction(
            action = "banner_click",
            networkPlacementId = info.networkUnitId,
            adSourceId = info.adSourceId,
            placementId = placementId
        )
    }
}
