/*
 * Passes a native ad render success to the caller's hooks, doing nothing if the shared reference
 * holds none.
 */
package com.tornebex.battery.live.utils

import com.tornebex.topon.nativead.NativeAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 RenderSuc
 */
internal class GlobalNativeAdRenderSucCallback(private val callback: Ref.ObjectRef<NativeAdCallbacks>) :
    Function0<Unit> {

    override fun invoke() {
        callback.element?.getOnAdRenderSuc()?.invoke()
    }
}
