/*
 * Starts an activity in the app's own package by its class name, passing the URL and the title as
 * string extras.
 */
package web

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

/**
 * Opens [url] in the app's web page, [title] in its title bar: WebActivity with its URL_KEY and
 * TITLE_KEY extras.
 */
fun openWebPage(url: String, title: String) {
    ActivityUtils.startActivity(
        Bundle().apply {
            putString("WEB_URL", url)
            putString("WEB_TITLE", title)
        },
        AppUtils.getAppPackageName(),
        "com.tornebex.battery.live.ui.activities.WebActivity"
    )
}
