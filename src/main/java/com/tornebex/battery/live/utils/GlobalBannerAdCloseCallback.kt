/*
 * Passes a banner close event to the caller's hooks in a shared reference.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.banner.BannerAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 Close
 */
internal class GlobalBannerAdCloseCallback(private val callback: Ref.ObjectRef<BannerAdCallbacks>) :
    Function1<ATAdInfo?, Unit> {

    override fun invoke(info: ATAdInfo?) {
        callback.element?.getOnAdClose()?.invoke(info)
        // Cleared last, so events sharing this reference afterwards reach no hooks.
        callback.element = null
    }
}
