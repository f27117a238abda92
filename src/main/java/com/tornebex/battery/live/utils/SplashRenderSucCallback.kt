/*
 * Forwards a splash render success to the holder's onAdRenderSuc handler; unlike the other splash
 * callbacks, it tracks and reports nothing.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.splash.SplashAdCallbacks
import kotlin.jvm.internal.Ref

internal class SplashRenderSucCallback(
    private val callback: Ref.ObjectRef<SplashAdCallbacks>
) : () -> Unit {
    override fun invoke() {
        callback.element?.onAdRenderSuc?.invoke()
    }
}
