/*
 * Stamps the request time in a shared holder, passes the request to the caller's hooks, then
 * tracks and reports it.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.nativead.NativeAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Request
 */
internal class GlobalNativeAdRequestCallback(
    private val requestTime: Ref.LongRef,
    private val callback: Ref.ObjectRef<NativeAdCallbacks>
) : Function0<Unit> {

    override fun invoke() {
        // Wall-clock milliseconds, set before the hook runs.
        requestTime.element = System.currentTimeMillis()
        callback.element?.getOnAdRequest()?.invoke()

        // 埋点上报
        AgentEvent.trackFeedAdRequest()

        ReportHelper.reportAction(action = "native_request")
    }
}
