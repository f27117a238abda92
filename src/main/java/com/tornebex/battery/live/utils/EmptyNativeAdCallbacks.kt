package com.tornebex.battery.live.utils

import com.tornebex.topon.nativead.NativeAdCallbacks

/**
 * Empty configuration block that sets no native ad hooks.
 */
val EmptyNativeAdCallbacks: NativeAdCallbacks.() -> Unit = {}
