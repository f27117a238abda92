/*
 * Passes a native ad load success to the caller's hooks, then tracks it as a request success even
 * without hooks.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.nativead.NativeAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 LoadSuc
 */
internal class GlobalNativeAdLoadSucCallback(private val callback: Ref.ObjectRef<NativeAdCallbacks>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.getOnAdLoadSuc()?.invoke()

        // 埋点上报
        AgentEvent.trackFeedAdRequestSuccess()
    }
}
