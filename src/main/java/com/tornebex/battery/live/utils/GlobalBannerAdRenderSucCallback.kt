/*
 * Passes a banner render success to the caller's hooks in a shared reference, doing nothing if
 * none are set.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.banner.BannerAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 RenderSuc
 */
internal class GlobalBannerAdRenderSucCallback(private val callback: Ref.ObjectRef<BannerAdCallbacks>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.getOnAdRenderSuc()?.invoke()
    }
}
