/*
 * Whitespace-only text counts as blank, so three spaces show nothing, just like null.
 */
package com.tornebex.common.utils

import com.blankj.utilcode.util.ToastUtils

/**
 * Short toasts; null or blank messages show nothing.
 */
object ToastHelper {
    fun show(msg: String?) {
        if (!msg.isNullOrBlank()) ToastUtils.showShort(msg)
    }
}
