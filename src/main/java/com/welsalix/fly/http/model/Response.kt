/*
 * BaseRequest builds one for every outcome and hands it to Callback.onSuccess or onError.
 */
package com.welsalix.fly.http.model

/**
 * The outcome of one FlyHttp request: the HTTP [code] (-1 when no response came), the converted
 * [body] on success, or the [exception] it failed with.
 */
class Response<T>(
    val code: Int,
    val body: T?,
    val exception: Throwable?,
    val rawResponse: okhttp3.Response?
) {
    /**
     * Decided by the exception alone, not the code.
     */
    val isSuccessful: Boolean
        get() = exception == null
}
