/*
 * Passes a banner load failure, with its possibly null error, to the caller's hooks; nothing runs
 * when the shared reference holds none.
 */
package com.tornebex.battery.live.utils

import com.anythink.core.api.AdError
import com.tornebex.topon.banner.BannerAdCallbacks
import kotlin.jvm.internal.Ref

/**
 * 描述：广告 LoadFail
 */
internal class GlobalBannerAdLoadFailCallback(private val callback: Ref.ObjectRef<BannerAdCallbacks>) :
    Function1<AdError?, Unit> {

    override fun invoke(error: AdError?) {
        callback.element?.getOnAdLoadFail()?.invoke(error)
    }
}
