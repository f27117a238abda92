/*
 * Relays a rewarded ad click to the shared holder's onAdClick handler, then reports a reward_click
 * action with the ad's network unit, source id and placement.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.reward.RewardAdCallbacks
import kotlin.jvm.internal.Ref

/*广告点击回调监听实现*/
internal class RewardClickCallback(
    private val callback: Ref.ObjectRef<RewardAdCallbacks>,
    private val placementId: String
) : (ATAdInfo?) -> Unit {
    override fun invoke(adInfo: ATAdInfo?) {
        // 回调广告转换状态
        callback.element?.onAdClick?.invoke(adInfo)
        // 广告点击上传结构化数据
        ReportHelper.reportAction("reward_click", adInfo.networkUnitId, adInfo.adSourceId, placementId)
    }
}
