/*
 * Relays a splash ad impression to the holder, tracks it with AgentEvent, then reports splash_show
 * with the ad's network unit, source id and placement.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.splash.SplashAdCallbacks
import kotlin.jvm.internal.Ref

/*广告展示回调监听实现*/
internal class SplashShowCallback(
    private val callback: Ref.ObjectRef<SplashAdCallbacks>,
    private val placementId: String
) : (ATAdInfo?) -> Unit {
    override fun invoke(adInfo: ATAdInfo?) {
        // 回调状态
        callback.element?.onAdShow?.invoke(adInfo)
        AgentEvent.trackSplashAdShow()
        // 广告展示上传结构化数据
        ReportHelper.reportAction("splash_show", adInfo.networkUnitId, adInfo.adSourceId, placementId)
    }
}
