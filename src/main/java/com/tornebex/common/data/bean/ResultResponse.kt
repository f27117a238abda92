/*
 * Wraps one finished request for callbacks, keeping the raw response alongside the body text.
 */
package com.tornebex.common.data.bean

import com.welsalix.fly.http.model.Response
import org.json.JSONObject

/**
 * The result of one request as the app's callbacks see it: the HTTP [code], the body as [data]
 * on success, and on failure the [message] to show.
 */
class ResultResponse @JvmOverloads constructor(
    val code: Int,
    val data: String? = null,
    val response: Response<String>? = null,
    val message: String? = null
) {
    /**
     * Needs both a 2xx code and no message, so a 200 that carries an error message still counts as
     * failure.
     */
    val isSuccess: Boolean
        get() = code in 200..299 && message == null

    /** The body as a JSON object; null when there is none or it is not one. */
    fun getJSONObj(): JSONObject? = data?.let { runCatching { JSONObject(it) }.getOrNull() }
}
