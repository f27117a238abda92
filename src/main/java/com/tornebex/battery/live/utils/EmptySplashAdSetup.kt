package com.tornebex.battery.live.utils

import com.tornebex.topon.splash.SplashAdCallbacks

/**
 * No-op setup: the passed SplashAdCallbacks is left untouched.
 */
internal object EmptySplashAdSetup : (SplashAdCallbacks) -> Unit {
    override fun invoke(callbacks: SplashAdCallbacks) {
    }
}
