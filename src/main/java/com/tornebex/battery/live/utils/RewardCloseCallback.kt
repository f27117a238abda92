/*
 * Relays a rewarded ad close, with whether the reward was granted, to the shared holder, and then
 * empties the holder.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.reward.RewardAdCallbacks
import kotlin.jvm.internal.Ref

/*广告关闭回调监听实现*/
internal class RewardCloseCallback(
    private val callback: Ref.ObjectRef<RewardAdCallbacks>
) : (ATAdInfo?, Boolean) -> Unit {
    /**
     * The handler runs before the holder is cleared, so it fires this once and later events
     * through the same holder reach nothing.
     */
    override fun invoke(adInfo: ATAdInfo?, isRewardGranted: Boolean) {
        // 回调广告转换状态
        callback.element?.onAdClose?.invoke(adInfo, isRewardGranted)
        // 移除监听
        callback.element = null
    }
}
