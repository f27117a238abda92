/*
 * Runs when a rewarded ad finishes loading: it hides the loading dialog only if this flow showed
 * it, then calls the holder's onAdLoadComplete.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.reward.RewardAdCallbacks
import com.welsalix.fly.base.dialog.loading.LoadingDialogHelper
import kotlin.jvm.internal.Ref

/**
 * 加载广告-加载完成回调-回调广告转换状态
 */
internal class RewardLoadingCompleteCallback(
    private val isShowLoadingDialog: Boolean,
    private val callback: Ref.ObjectRef<RewardAdCallbacks>
) : () -> Unit {
    override fun invoke() {
        // This flag pairs with RewardRequestCallback's, which opens the dialog when set.
        if (isShowLoadingDialog) {
            // 隐藏Loading框
            LoadingDialogHelper.dismiss()
        }
        callback.element?.onAdLoadComplete?.invoke()
    }
}
