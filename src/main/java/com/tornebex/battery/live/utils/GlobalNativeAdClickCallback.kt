package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.nativead.NativeAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Click
 */
internal class GlobalNativeAdClickCallback(
    private val callback: Ref.ObjectRef<NativeAdCallbacks>,
    private val placementId: String,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        callback.element?.getOnAdClick()?.invoke(info)

        // 埋点上报
        AgentEvent.trackFeedAdClick()

        // Sent after the hook and the AgentEvent track; placementId keeps this app's placementId,
        // the other ids come from info.
        ReportHelper.reportAction(
            action = "native_click",
            networkPlacementId = info.networkUnitId,
            adSourceId = info.adSourceId,
            placementId = placementId
        )
    }
}
