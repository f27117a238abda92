package com.tornebex.battery.live.utils

import com.tornebex.topon.splash.SplashAdCallbacks

/**
 * Private singleton callable as a function of SplashAdCallbacks; only this file can reach it.
 */
private object AdHelperShowSplashAd : ((SplashAdCallbacks) -> Unit) {
    override fun invoke(callbacks: SplashAdCallbacks) {
    }
}
