/*
 * Passes an insert ad load success to the caller's hooks, then tracks it, even when no hooks are
 * set.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 LoadSuc
 */
internal class GlobalInsertAdLoadSucCallback(private val callback: Ref.ObjectRef<InsertAdCallbacks>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.getOnAdLoadSuc()?.invoke()

        // 埋点上报
        AgentEvent.trackInterstitialLoaded()
    }
}
