/*
 * Tells the holder that a splash ad has loaded, then tracks the load with AgentEvent.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.splash.SplashAdCallbacks
import kotlin.jvm.internal.Ref

internal class SplashLoadSucCallback(
    private val callback: Ref.ObjectRef<SplashAdCallbacks>
) : () -> Unit {
    override fun invoke() {
        callback.element?.onAdLoadSuc?.invoke()
        AgentEvent.trackSplashAdLoaded()
    }
}
