/*
 * Runs UserViewModel.appConfig against a BackendServer started for the test. It checks that
 * AppState then holds the values the server serves and that exactly one /app/config request was
 * made.
 */
package com.tornebex.battery.live.domain.request

import android.os.Looper
import apiurl.ApiUrlResolver
import appstate.AppState.INSTANCE as AppState
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserViewModelTest {

    @Test
    fun appConfigStoresTheServedConfigForAppState() {
        val backend = BackendServer.start(0)
        ApiUrlResolver.baseUrl = backend.baseUrl()
        try {
            var answered = false
            UserViewModel().appConfig { answered = true }
            val deadline = System.currentTimeMillis() + 10_000
            // The answer may arrive through the main looper, so the looper is idled on each pass;
            // after 10 seconds the assertions run anyway.
            while (!answered && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val config = AppState.appConfig
            assertEquals(15L, config.firstInsertAdTime)
            assertEquals(60L, config.screenDuringTime)
            assertEquals(1, config.isPreloadInsertAd)
            assertEquals(1, backend.recorded("/app/config").size)
        } finally {
            // Reset even when an assertion fails, so later tests are not pointed at a stopped
            // server.
            ApiUrlResolver.baseUrl = null
            backend.stop()
        }
    }
}
