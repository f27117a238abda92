/*
 * Implemented by each caller of BaseRequest.execute, whose ResponseHandler calls these methods.
 */
package com.welsalix.fly.http.callback

import com.welsalix.fly.http.model.Response

/**
 * Receives one FlyHttp request: [onStart] on the calling thread, [convertResponse] on the
 * network thread, then [onSuccess] or [onError] and [onFinish] on the main thread.
 */
interface Callback<T> {
    fun onStart() {}

    /** Turns a successful HTTP response into the result; a throw makes the request fail. */
    fun convertResponse(response: okhttp3.Response): T?

    fun onSuccess(response: Response<T>)

    fun onError(response: Response<T>)

    /**
     * Runs after onSuccess or onError in every outcome, even when the error handler takes the
     * error.
     */
    fun onFinish() {}
}
