/*
 * Holds three optional request callbacks: start, result with a ResultResponse, and finish. The
 * getters return null for any callback never set. Each setter replaces the previous listener, and
 * the OrNull variants also accept null to clear one.
 */
package com.tornebex.common.ext

import com.tornebex.common.data.bean.ResultResponse

class RequestCallbacks {
    private var onStart: (() -> Unit)? = null
    private var onResult: ((ResultResponse) -> Unit)? = null
    private var onFinish: (() -> Unit)? = null

    fun getOnStart() = onStart
    fun getOnResult() = onResult
    fun getOnFinish() = onFinish

    fun setOnStart(listener: () -> Unit) {
        onStart = listener
    }

    fun setOnResult(listener: (ResultResponse) -> Unit) {
        onResult = listener
    }

    fun setOnFinish(listener: () -> Unit) {
        onFinish = listener
    }

    fun setOnStartOrNull(listener: (() -> Unit)?) {
        onStart = listener
    }

    fun setOnResultOrNull(listener: ((ResultResponse) -> Unit)?) {
        onResult = listener
    }

    fun setOnFinishOrNull(listener: (() -> Unit)?) {
        onFinish = listener
    }
}
