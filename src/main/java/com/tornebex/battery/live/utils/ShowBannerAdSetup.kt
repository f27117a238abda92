package com.tornebex.battery.live.utils

import com.tornebex.topon.banner.BannerAdCallbacks

/**
 * The body is empty, so the passed BannerAdCallbacks is left untouched.
 */
internal object ShowBannerAdSetup : (BannerAdCallbacks) -> Unit {
    override fun invoke(callbacks: BannerAdCallbacks) {
    }
}
