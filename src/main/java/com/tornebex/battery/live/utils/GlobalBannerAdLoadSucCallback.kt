/*
 * Passes a banner load success to the caller's hooks in a shared reference; skipped when none are
 * set.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.banner.BannerAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 LoadSuc
 */
internal class GlobalBannerAdLoadSucCallback(private val callback: Ref.ObjectRef<BannerAdCallbacks>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.getOnAdLoadSuc()?.invoke()
    }
}
