package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Click
 */
internal class GlobalInsertAdClickCallback(
    private val callback: Ref.ObjectRef<InsertAdCallbacks>,
    private val placementId: String,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        // The caller's hook runs before tracking; a null reference skips only the hook.
        callback.element?.getOnAdClick()?.invoke(info)

        // 埋点上报
        AgentEvent.trackInterstitialClick()

        // Same ids as the show report, so clicks and shows share one placementId.
        ReportHelper.reportAction(
            action = "insert_click",
            networkPlacementId = info.networkUnitId,
            adSourceId = info.adSourceId,
            placementId = placementId
        )
    }
}
