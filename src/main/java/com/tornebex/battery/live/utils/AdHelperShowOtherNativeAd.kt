package com.tornebex.battery.live.utils

import com.tornebex.topon.nativead.NativeAdCallbacks

/**
 * Private singleton callable as a function of NativeAdCallbacks; only this file can reach it.
 */
private object AdHelperShowOtherNativeAd : ((NativeAdCallbacks) -> Unit) {
    override fun invoke(
        callbacks: NativeAdCallbacks
    ) {
    }
}
