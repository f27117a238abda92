/*
 * Handles a rewarded ad load failure: it hides the loading dialog if this flow showed one, shows a
 * fixed retry toast, then passes the error to the shared holder.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.AdError
import com.tornebex.common.utils.ToastHelper
import com.tornebex.topon.reward.RewardAdCallbacks
import com.welsalix.fly.base.dialog.loading.LoadingDialogHelper
import kotlin.jvm.internal.Ref

internal class RewardLoadFailCallback(
    private val isShowLoadingDialog: Boolean,
    private val callback: Ref.ObjectRef<RewardAdCallbacks>
) : (AdError?) -> Unit {
    override fun invoke(error: AdError?) {
        if (isShowLoadingDialog) {
            // 隐藏Loading框
            LoadingDialogHelper.dismiss()
        }

        // 回调广告转换状态
        ToastHelper.show("加载失败，请稍后再试")
        // The holder is not cleared here, unlike on the close path, so later events still reach
        // its handlers.
        callback.element?.onAdLoadFail?.invoke(error)
    }
}
