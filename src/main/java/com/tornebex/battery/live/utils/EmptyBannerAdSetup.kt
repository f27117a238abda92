package com.tornebex.battery.live.utils

import com.tornebex.topon.banner.BannerAdCallbacks

/**
 * No-op setup: the passed BannerAdCallbacks is left untouched.
 */
internal object EmptyBannerAdSetup : (BannerAdCallbacks) -> Unit {
    override fun invoke(callbacks: BannerAdCallbacks) {
    }
}
