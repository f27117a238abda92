package com.tornebex.battery.live.utils

import com.tornebex.topon.nativead.NativeAdCallbacks

/**
 * No-op setup: the passed NativeAdCallbacks is left untouched.
 */
internal object EmptyNativeAdSetup : (NativeAdCallbacks) -> Unit {
    override fun invoke(callbacks: NativeAdCallbacks) {
    }
}
