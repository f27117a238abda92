/*
 * Relays a splash ad click to the holder, records it through AgentEvent, then reports splash_click
 * with the ad's network unit, source id and placement.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.splash.SplashAdCallbacks
import kotlin.jvm.internal.Ref

/*广告点击回调监听实现*/
internal class SplashClickCallback(
    private val callback: Ref.ObjectRef<SplashAdCallbacks>,
    private val placementId: String
) : (ATAdInfo?) -> Unit {
    override fun invoke(adInfo: ATAdInfo?) {
        callback.element?.onAdClick?.invoke(adInfo)

        AgentEvent.trackSplashAdClick()
        ReportHelper.reportAction("splash_click", adInfo.networkUnitId, adInfo.adSourceId, placementId)
    }
}
