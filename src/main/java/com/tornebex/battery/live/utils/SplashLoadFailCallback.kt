/*
 * Passes a splash load error to the holder's onAdLoadFail handler, then tracks the failure; the
 * holder is left in place.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.AdError
import com.tornebex.topon.splash.SplashAdCallbacks
import kotlin.jvm.internal.Ref

internal class SplashLoadFailCallback(
    private val callback: Ref.ObjectRef<SplashAdCallbacks>
) : (AdError?) -> Unit {
    override fun invoke(error: AdError?) {
        callback.element?.onAdLoadFail?.invoke(error)
        AgentEvent.trackSplashAdFailed()
    }
}
