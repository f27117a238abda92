/*
 * Relays a splash ad close to the holder, tracks it with AgentEvent, then empties the holder so
 * later events reach no handler.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.splash.SplashAdCallbacks
import kotlin.jvm.internal.Ref

/*广告关闭回调监听实现*/
internal class SplashCloseCallback(
    private val callback: Ref.ObjectRef<SplashAdCallbacks>
) : (ATAdInfo?) -> Unit {
    override fun invoke(adInfo: ATAdInfo?) {
        // 回调状态
        callback.element?.onAdClose?.invoke(adInfo)
        AgentEvent.trackSplashAdClose()
        // 移除监听
        callback.element = null
    }
}
