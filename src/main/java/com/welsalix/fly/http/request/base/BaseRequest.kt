/*
 * Holds one request's settings, turns them into an OkHttp Request through the subclass's
 * generateRequest, and sends it asynchronously. ResponseHandler then retries failed connections,
 * converts the body through the Callback and posts the outcome to the main thread through
 * FlyHttp.deliver. The setters return the subclass type so calls chain.
 */
package com.welsalix.fly.http.request.base

import android.util.Log
import com.welsalix.fly.http.FlyHttp
import com.welsalix.fly.http.callback.Callback
import com.welsalix.fly.http.model.Response
import errors.ErrorHandlers
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * One request: set its parameters, [build] it, then [execute] it with a [Callback]. It is sent
 * through the app's OkHttpClient; a failed connection is tried again up to [retryCount] times,
 * and an HTTP error status fails with an [HttpException].
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseRequest<R : BaseRequest<R>>(protected val url: String) {
    /**
     * Kept in insertion order, so fields go out in the order set; setting a key again replaces its
     * value but keeps its first position.
     */
    protected val params = LinkedHashMap<String, String>()
    /**
     * Retries after the first attempt: with 3, a call is tried up to 4 times; 0 or less means a
     * single try.
     */
    private var retryCount = DEFAULT_RETRY_COUNT
    private var timeOut = 0L
    private var printEnable = true
    private var request: Request? = null

    fun params(key: String, value: String): R = apply { params[key] = value } as R

    fun retryCount(retryCount: Int): R = apply { this.retryCount = retryCount } as R

    /** Connect, read and write timeout of this request in milliseconds. */
    fun timeOut(timeOut: Long): R = apply { this.timeOut = timeOut } as R

    /** Whether the request and its outcome are logged. */
    fun setPrintEnable(printEnable: Boolean): R = apply { this.printEnable = printEnable } as R

    protected abstract fun generateRequest(): Request

    /**
     * Fixes the request now: params set after build do not reach execute, which reuses this one.
     */
    fun build(): R = apply { request = generateRequest() } as R

    fun <T> execute(callback: Callback<T>) {
        val request = request ?: generateRequest()
        callback.onStart()
        // Read here, so FlyHttp.init must have run first or the lateinit client throws.
        var client: OkHttpClient = FlyHttp.client
        // A positive timeout derives a client that shares the app client's pool and dispatcher; 0
        // keeps the shared timeouts.
        if (timeOut > 0) {
            client = client.newBuilder()
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                .build()
        }
        if (printEnable) Log.d(TAG, "${request.method} ${request.url}")
        client.newCall(request).enqueue(ResponseHandler(callback, retryCount))
    }

    /**
     * The same handler goes with every retry, so retriesLeft counts down across them all.
     */
    private inner class ResponseHandler<T>(
        private val callback: Callback<T>,
        private var retriesLeft: Int
    ) : okhttp3.Callback {

        override fun onFailure(call: Call, e: IOException) {
            // Trace with 3: failures at 3, 2 and 1 resend a clone, since a call runs only once;
            // the failure at 0 reaches fail with code -1. A canceled call is never retried.
            if (retriesLeft-- > 0 && !call.isCanceled()) {
                call.clone().enqueue(this)
            } else {
                fail(e, -1, null)
            }
        }

        override fun onResponse(call: Call, response: okhttp3.Response) {
            // use closes the response when this block returns, before the main-thread delivery
            // runs, so convertResponse must read the body here.
            response.use {
                if (!it.isSuccessful) {
                    // A status outside 200-299 fails with an HttpException holding the raw
                    // response and an empty error body.
                    fail(HttpException(retrofit2.Response.error<Any>("".toResponseBody(), it)), it.code, it)
                    return
                }
                // A throw from convertResponse becomes an error with the HTTP code, not a success
                // with a null body.
                val body = try {
                    callback.convertResponse(it)
                } catch (e: Throwable) {
                    fail(e, it.code, it)
                    return
                }
                if (printEnable) Log.d(TAG, "${it.code} ${it.request.url}: $body")
                FlyHttp.deliver {
                    callback.onSuccess(Response(it.code, body, null, it))
                    callback.onFinish()
                }
            }
        }

        private fun fail(e: Throwable, code: Int, raw: okhttp3.Response?) {
            if (printEnable) Log.d(TAG, "$code ${raw?.request?.url}: $e")
            FlyHttp.deliver {
                // The app-wide error handler may swallow the error; the request still finishes.
                if (!ErrorHandlers.handle(e)) callback.onError(Response(code, null, e, raw))
                callback.onFinish()
            }
        }
    }

    private companion object {
        const val TAG = "FlyHttp"
        const val DEFAULT_RETRY_COUNT = 3
    }
}
