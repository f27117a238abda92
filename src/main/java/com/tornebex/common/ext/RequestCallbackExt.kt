/*
 * Adapts the RequestCallbacks DSL to the http library's Callback: every listener left unset is
 * skipped, and each outcome becomes one ResultResponse.
 */
package com.tornebex.common.ext

import com.tornebex.common.app.NetworkErrorHandler
import com.tornebex.common.data.bean.ResultResponse
import com.welsalix.fly.http.callback.Callback
import com.welsalix.fly.http.model.Response

/**
 * A FlyHttp callback that reads the body as text and hands the listeners of [block] a
 * [ResultResponse]: the body on success, NetworkErrorHandler's message on failure.
 * [cache] is the caller's cache flag; requests here are not cached.
 */
@Suppress("UNUSED_PARAMETER")
fun stringCallback(cache: Boolean, block: RequestCallbacks.() -> Unit): Callback<String> {
    val callbacks = RequestCallbacks().apply(block)
    return object : Callback<String> {
        override fun onStart() {
            callbacks.getOnStart()?.invoke()
        }

        // Reads the whole body as text; OkHttp lets a body be read only once, and a missing body
        // gives null data.
        override fun convertResponse(response: okhttp3.Response): String? = response.body?.string()

        override fun onSuccess(response: Response<String>) {
            // No message is set, so isSuccess here rests only on the code being 2xx.
            callbacks.getOnResult()?.invoke(ResultResponse(response.code, response.body, response))
        }

        override fun onError(response: Response<String>) {
            val message = NetworkErrorHandler.INSTANCE.toErrorMessage(response.exception)
            // Data is null on error; the message comes from the request's exception.
            callbacks.getOnResult()?.invoke(ResultResponse(response.code, null, response, message))
        }

        override fun onFinish() {
            callbacks.getOnFinish()?.invoke()
        }
    }
}

/** A callback whose result nobody reads. */
fun simpleCallback(cache: Boolean): Callback<String> = stringCallback(cache) {}
