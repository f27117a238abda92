/*
 * Hides the loading dialog if this flow showed it, then reports load success through the holder's
 * onAdLoadSuc handler.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.reward.RewardAdCallbacks
import com.welsalix.fly.base.dialog.loading.LoadingDialogHelper
import kotlin.jvm.internal.Ref

/**
 * 加载广告-关闭Loading框回调
 */
internal class RewardLoadingDismissCallback(
    private val isShowLoadingDialog: Boolean,
    private val callback: Ref.ObjectRef<RewardAdCallbacks>
) : () -> Unit {
    override fun invoke() {
        if (isShowLoadingDialog) {
            // 隐藏Loading框
            LoadingDialogHelper.dismiss()
        }
        // It differs from the load-complete callback only in which holder handler it calls.
        callback.element?.onAdLoadSuc?.invoke()
    }
}
