/*
 * Passes its argument straight to ApiUrlResolver.resolve and returns the result unchanged.
 */
package net

import apiurl.ApiUrlResolver

/** The report URLs' name for [ApiUrlResolver.resolve]. */
object UrlHelper {

    @JvmStatic
    fun url(url: String): String = ApiUrlResolver.resolve(url)
}
