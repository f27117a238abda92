package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Show
 */
private class GlobalInsertAdShowCallback(
    private val callback: Ref.ObjectRef<InsertAdCallbacks>,
    private val placementId: String,
) : Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        callback.element?.onAdShow?.invoke(info)

        // 埋点上报
        AgentEvent.trackInterstitialShow()

        // mAdPosition is this app's placementId; mPlacementId and mAdSourceId come from the ad
        // info, which may be null.
        ReportHelper.reportAction(
            mAid = "insert_show",
            mPlacementId = getNetworkPlacementId(info),
            mAdSourceId = getAdSourceId(info),
            mAdPosition = placementId
        )
    }
}
