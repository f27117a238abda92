/*
 * Passes an insert ad close to the caller's hooks, tracks it and clears the shared hooks.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.insert.InsertAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Close
 */
internal class GlobalInsertAdCloseCallback(private val callback: Ref.ObjectRef<InsertAdCallbacks>) :
    Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        callback.element?.getOnAdClose()?.invoke(info)

        // 埋点上报
        AgentEvent.trackInterstitialClose()

        // Later events sharing this reference then reach no hooks.
        callback.element = null
    }
}
