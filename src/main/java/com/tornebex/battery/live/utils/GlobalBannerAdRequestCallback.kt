/*
 * Passes a banner request to the caller's hooks, then reports a request action whether or not
 * hooks are set.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.banner.BannerAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Request
 */
internal class GlobalBannerAdRequestCallback(private val callback: Ref.ObjectRef<BannerAdCallbacks>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.getOnAdRequest()?.invoke()
        ReportHelper.reportAction(action = "banner_request")
    }
}
