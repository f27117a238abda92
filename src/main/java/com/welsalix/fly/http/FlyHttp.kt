/*
 * Holds the shared client and the main-thread handler that BaseRequest uses to send calls and
 * deliver results.
 */
package com.welsalix.fly.http

import android.os.Handler
import android.os.Looper
import com.welsalix.fly.http.request.GetRequest
import com.welsalix.fly.http.request.PostRequest
import okhttp3.OkHttpClient

/**
 * Entry to HTTP requests, sent through the app's OkHttpClient (BaseFlyApplication hands it in)
 * with their results delivered on the main thread.
 */
object FlyHttp {
    lateinit var client: OkHttpClient
        private set
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(client: OkHttpClient) {
        this.client = client
    }

    fun get(url: String) = GetRequest(url)

    fun post(url: String) = PostRequest(url)

    internal fun deliver(block: () -> Unit) {
        // Results are posted, not run at once, so callbacks run on the main thread in the order
        // they were posted.
        mainHandler.post(block)
    }
}
