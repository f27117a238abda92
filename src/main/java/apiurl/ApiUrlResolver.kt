/*
 * Keeps a URL's raw path and query and puts the base in place of everything before them.
 */
package apiurl

import java.net.URI

/**
 * Maps each backend URL named in the code onto one base URL, the setting `backend.url` (a system
 * property, or [baseUrl] set by the caller). Unset, URLs stay as written.
 */
object ApiUrlResolver {

    @JvmStatic
    var baseUrl: String? = System.getProperty("backend.url")

    @JvmStatic
    fun resolve(url: String): String {
        val base = baseUrl?.trimEnd('/') ?: return url
        val uri = URI(url)
        return base + uri.rawPath.orEmpty() + (uri.rawQuery?.let { "?$it" } ?: "")
    }
}
