/*
 * Holds three optional location callbacks: one for start, one for success with a Location and its
 * Address, and one for failure with a message. Each can be assigned directly or through the setter
 * function of the same name, so a caller can configure them in a builder-style lambda.
 */
package com.tornebex.common.utils

import android.location.Address
import android.location.Location

/**
 * Desc 定位执行状态回调
 */
class LocationCallbacks {
    /** 可选：定位开始回调 */
    var onLocationStart: (() -> Unit)? = null

    /** 可选：定位结果回调 */
    var onLocationSuccess: ((Location, Address) -> Unit)? = null

    /** 可选：定位失败回调 */
    var onLocationFailed: ((String) -> Unit)? = null

    /** 设置定位开始回调 */
    fun onLocationStart(onLocationStart: () -> Unit) {
        this.onLocationStart = onLocationStart
    }

    /** 设置定位结果回调 */
    fun onLocationSuccess(onLocationSuccess: (Location, Address) -> Unit) {
        this.onLocationSuccess = onLocationSuccess
    }

    /** 设置定位失败回调 */
    fun onLocationFailed(onLocationFailed: (String) -> Unit) {
        this.onLocationFailed = onLocationFailed
    }
}
