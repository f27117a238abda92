/*
 * Runs NetUtils.getAppInfoByHwMarket against a local BackendServer on a free port and expects the
 * market search for Battery to answer with this app's package name and version.
 */
package com.tornebex.common.utils

import android.os.Looper
import apiurl.ApiUrlResolver
import backend.BackendServer
import com.tornebex.common.data.bean.HwMarketData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetUtilsTest {

    @Test
    fun marketSearchAnswersThisAppsEntry() {
        val backend = BackendServer.start(0)
        ApiUrlResolver.baseUrl = backend.baseUrl()
        try {
            var answered = false
            var found: HwMarketData? = null
            NetUtils.getAppInfoByHwMarket(appName = "Battery") { found = it; answered = true }
            // The callback is awaited by idling Robolectric's main looper every 10 ms; after 10
            // seconds the loop stops, and the still-null found fails the assertions.
            val deadline = System.currentTimeMillis() + 10_000
            while (!answered && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals("com.tornebex.battery.live", found?.packageName)
            assertEquals("1.0.0", found?.appVersionName)
        } finally {
            ApiUrlResolver.baseUrl = null
            backend.stop()
        }
    }
}
