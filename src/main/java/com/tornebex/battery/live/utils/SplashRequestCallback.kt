/*
 * Marks the start of a splash request: it stamps the shared request time, notifies the holder,
 * tracks the request and reports splash_request.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.splash.SplashAdCallbacks
import kotlin.jvm.internal.Ref

internal class SplashRequestCallback(
    private val requestTime: Ref.LongRef,
    private val callback: Ref.ObjectRef<SplashAdCallbacks>,
) : () -> Unit {
    override fun invoke() {
        requestTime.element = System.currentTimeMillis()

        callback.element?.onAdRequest?.invoke()
        AgentEvent.trackSplashAdRequest()
        ReportHelper.reportAction("splash_request")
    }
}
