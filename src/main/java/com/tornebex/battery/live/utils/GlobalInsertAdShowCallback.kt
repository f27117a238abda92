package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Show
 */
internal class GlobalInsertAdShowCallback(
    private val callback: Ref.ObjectRef<InsertAdCallbacks>,
    private val placementId: String,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        callback.element?.getOnAdShow()?.invoke(info)

        // 埋点上报
        AgentEvent.trackInterstitialShow()

        // placementId is this app's placementId; networkPlacementId and adSourceId come from the ad
        // info, which may be null.
        ReportHelper.reportAction(
            action = "insert_show",
            networkPlacementId = info.networkUnitId,
            adSourceId = info.adSourceId,
            placementId = placementId
        )
    }
}
