/*
 * Builds the request body FlyHttp.post sends.
 */
package com.welsalix.fly.http.request

import com.welsalix.fly.http.request.base.BaseRequest
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** A POST of its params as a form, or of the JSON given to [upJson]. */
class PostRequest(url: String) : BaseRequest<PostRequest>(url) {
    private var json: String? = null

    /**
     * Once set, the JSON is the body and params are left out.
     */
    fun upJson(jsonObject: JSONObject): PostRequest = apply { json = jsonObject.toString() }

    override fun generateRequest(): Request {
        // With no JSON, params become a form body, empty when none were set.
        val body = json?.toRequestBody("application/json; charset=utf-8".toMediaType())
            ?: FormBody.Builder().apply { params.forEach { (key, value) -> add(key, value) } }.build()
        return Request.Builder().url(url).post(body).build()
    }
}
