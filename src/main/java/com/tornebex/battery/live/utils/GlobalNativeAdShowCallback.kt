package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.nativead.NativeAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Show
 */
internal class GlobalNativeAdShowCallback(
    private val callback: Ref.ObjectRef<NativeAdCallbacks>,
    private val placementId: String,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        callback.element?.getOnAdShow()?.invoke(info)

        // 埋点上报
        AgentEvent.trackFeedAdShow()

        // placementId is this app's placementId; the network placement and ad source ids are read
        // from the ad info.
        ReportHelper.reportAction(
            action = "native_show",
            networkPlacementId = info.networkUnitId,
            adSourceId = info.adSourceId,
            placementId = placementId
        )

    }
}
