package web

import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.tornebex.battery.live.ui.activities.WebActivity

/** Opens [url] in the in-app web page (WebActivity) with [title] in its title bar. */
fun openWebPage(url: String, title: String) {
    ActivityUtils.startActivity(
        bundleOf(WebActivity.URL_KEY to url, WebActivity.TITLE_KEY to title),
        WebActivity::class.java
    )
}
