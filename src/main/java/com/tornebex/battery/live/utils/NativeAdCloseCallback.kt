/*
 * Forwards a native ad close to the shared holder's onAdClose handler, and clears the holder when
 * that handler returns true or when there is no handler.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.ATAdInfo
import com.tornebex.topon.nativead.NativeAdCallbacks
import kotlin.jvm.internal.Ref

internal class NativeAdCloseCallback(
    private val callback: Ref.ObjectRef<NativeAdCallbacks>
) : (ATAdInfo?) -> Boolean {
    override fun invoke(adInfo: ATAdInfo?): Boolean {
        // 是否需要移除监听
        val needRemoveListener = callback.element?.getOnAdClose()?.invoke(adInfo) ?: true
        if (needRemoveListener) {
            // 移除监听
            callback.element = null
        }
        return needRemoveListener
    }
}
