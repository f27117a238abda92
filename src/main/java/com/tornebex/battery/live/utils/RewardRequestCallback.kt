/*
 * Marks the start of a rewarded ad request: it stamps the shared request time, opens the loading
 * dialog if asked, notifies the holder and reports reward_request.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.reward.RewardAdCallbacks
import com.welsalix.fly.base.dialog.loading.LoadingDialogHelper
import kotlin.jvm.internal.Ref

internal class RewardRequestCallback(
    private val requestTime: Ref.LongRef,
    private val isShowLoadingDialog: Boolean,
    private val callback: Ref.ObjectRef<RewardAdCallbacks>,
) : () -> Unit {
    /**
     * requestTime is a shared LongRef, so any other code holding it sees this new
     * epoch-millisecond value.
     */
    override fun invoke() {
        // 更新请求时间
        requestTime.element = System.currentTimeMillis()

        if (isShowLoadingDialog) {
            // 显示Loading框
            LoadingDialogHelper.show()
        }
        callback.element?.onAdRequest?.invoke()

        ReportHelper.reportAction("reward_request")
    }
}
