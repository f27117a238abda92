/*
 * Passes a native ad load failure and its possibly null error to the caller's hooks held in a
 * shared reference.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.AdError
import com.tornebex.topon.nativead.NativeAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 LoadFail
 */
internal class GlobalNativeAdLoadFailCallback(private val callback: Ref.ObjectRef<NativeAdCallbacks>) :
    Function1<AdError?, Unit> {

    override fun invoke(error: AdError?) {
        callback.element?.getOnAdLoadFail()?.invoke(error)

        // 比较结果未被使用
        error?.code == "4003"
    }
}
