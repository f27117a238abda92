/*
 * Passes an insert ad load failure and its possibly null error to the caller's hooks, then tracks
 * the failure even when no hooks are set.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.AdError
import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 LoadFail
 */
internal class GlobalInsertAdLoadFailCallback(private val callback: Ref.ObjectRef<InsertAdCallbacks>) :
    Function1<AdError?, Unit> {

    override fun invoke(error: AdError?) {
        callback.element?.getOnAdLoadFail()?.invoke(error)

        // 埋点上报
        AgentEvent.trackInterstitialFailed()
    }
}
