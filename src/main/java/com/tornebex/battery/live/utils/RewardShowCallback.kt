/*
 * Relays a rewarded ad impression to the holder's onAdShow handler, then reports reward_show with
 * the ad's network unit, source id and placement.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.reward.RewardAdCallbacks
import kotlin.jvm.internal.Ref

/*广告展示回调监听实现*/
internal class RewardShowCallback(
    private val callback: Ref.ObjectRef<RewardAdCallbacks>,
    private val placementId: String
) : (ATAdInfo?) -> Unit {
    override fun invoke(adInfo: ATAdInfo?) {
        // 回调广告转换状态
        callback.element?.onAdShow?.invoke(adInfo)
        // 广告展示上传结构化数据
        ReportHelper.reportAction("reward_show", adInfo.networkUnitId, adInfo.adSourceId, placementId)
    }
}
