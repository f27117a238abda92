/*
 * Passes an insert ad request to the caller's hooks, then tracks it and reports a request action;
 * both run even without hooks.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Request
 */
internal class GlobalInsertAdRequestCallback(private val callback: Ref.ObjectRef<InsertAdCallbacks>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.getOnAdRequest()?.invoke()

        // 埋点上报
        AgentEvent.trackInterstitialRequest()

        ReportHelper.reportAction(action = "insert_request")
    }
}
