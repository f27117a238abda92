/*
 * Builds the GET that FlyHttp.get sends.
 */
package com.welsalix.fly.http.request

import com.welsalix.fly.http.request.base.BaseRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** A GET; its params go into the query. */
class GetRequest(url: String) : BaseRequest<GetRequest>(url) {
    override fun generateRequest(): Request {
        // An invalid url throws here; a query already in url is kept, so url with b=1 and param
        // c=2 gives b=1&c=2, with values encoded.
        val httpUrl = url.toHttpUrl().newBuilder()
        params.forEach { (key, value) -> httpUrl.addQueryParameter(key, value) }
        return Request.Builder().url(httpUrl.build()).get().build()
    }
}
