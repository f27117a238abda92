/*
 * Hosts MainFragment alone in a plain AppCompatActivity, with an AppConfigResponse stored the way
 * the splash stores it, and reads the ad timeline from the "/key/action" reports that
 * BackendServer records. Setup gives consent, resets AdStandIn and TopOn, turns ads on and zeroes
 * utilcodex's activity counters, so each test starts from the same ad and lifecycle state. The
 * fragment's timers run on real time while AdStandIn answers on the main looper's clock, so runFor
 * advances both together in 20 ms steps. shown() keeps only insert and splash shows, in the order
 * the backend received them.
 */
package com.tornebex.battery.live.ui.fragments

import adconfig.AdSwitch
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import apiurl.ApiUrlResolver
import backend.BackendServer
import com.anythink.core.api.AdStandIn
import com.tornebex.battery.live.data.bean.AppConfigResponse
import com.tornebex.battery.live.utils.AppSettings
import com.tornebex.topon.TopOn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** MainFragment hosted on its own, with the app config stored as the splash stores it. */
@RunWith(RobolectricTestRunner::class)
class MainFragmentAdsTest {
    private lateinit var backend: BackendServer
    private lateinit var page: ActivityController<AppCompatActivity>

    @Before
    fun start() {
        backend = BackendServer.start(0)
        ApiUrlResolver.baseUrl = backend.baseUrl()
        AppSettings.setShowPrivacy(false)
        AdStandIn.reset()
        AdSwitch.setAdEnabled(true)
        TopOn.resetAll(false)
        // utilcodex counts started activities in a process-wide singleton that outlives each
        // test's application; start every test from no started activity.
        Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl").let { c ->
            val instance = c.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
            listOf("mForegroundCount", "mConfigCount").forEach { name ->
                c.getDeclaredField(name).apply { isAccessible = true }.setInt(instance, 0)
            }
        }
    }

    @After
    fun stop() {
        // Every test calls host, so page is always set by the time this runs.
        page.destroy()
        // Loads that the page's end starts are answered before the next test resets the stand-in.
        shadowOf(Looper.getMainLooper()).idle()
        ApiUrlResolver.baseUrl = null
        backend.stop()
    }

    private fun host(config: AppConfigResponse): ActivityController<AppCompatActivity> {
        // The config is stored before the fragment is added; commitNow runs the add at once, so
        // MainFragment starts with these values.
        AppSettings.appConfig = config
        page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        page.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MainFragment()).commitNow()
        return page
    }

    /** Lets real time (the timers) and the main looper's clock (the stand-in) run together. */
    private fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Runs until [count] ads have been reported shown (or 8 s passed), and returns them. */
    private fun awaitShown(count: Int): List<String?> {
        val end = System.currentTimeMillis() + 8000
        // Returns whatever was shown by the 8 s deadline, so a shortfall shows up as a list
        // mismatch in the assert rather than as a timeout.
        while (shown().size < count && System.currentTimeMillis() < end) runFor(20)
        return shown()
    }

    private fun actions() = backend.recorded("/key/action").map { it.param("action") }

    private fun shown() = backend.recorded("/key/action")
        .filter { it.param("action") in setOf("insert_show", "splash_show") }.map { it.param("placement_id") }

    @Test
    fun smallInsertThenFirstInsertAfterItsDelayThenLoopInsert() {
        // With firstInsertAdTime 1 and screenDuringTime 1, the small insert comes first, then
        // b_insert after its delay, then b_insert again from the loop.
        host(AppConfigResponse(firstInsertAdTime = 1, screenDuringTime = 1))
        assertEquals(listOf("b_small_insert", "b_insert", "b_insert"), awaitShown(3))
    }

    @Test
    fun loopGoesOnWhenTheLoopSplashFailsToLoad() {
        // With insertAdType 1 the loop shows b_splash. Its loads fail for the first 3.5 s, and the
        // loop must still show it once loads succeed, so one failed load does not stop the loop.
        AdStandIn.setLoadFails("b_splash", true)
        host(AppConfigResponse(firstInsertAdTime = 0, screenDuringTime = 1, insertAdType = 1))
        runFor(3500)
        AdStandIn.setLoadFails("b_splash", false)
        assertEquals(listOf("b_small_insert", "b_splash"), awaitShown(2))
    }

    @Test
    fun cutBackSplashAfterALongerStayInTheBackground() {
        val page = host(AppConfigResponse(cutBackAdTime = 1))
        // Waits for the first ad, stays in the foreground 1.2 s, then spends 2.5 s in the
        // background, longer than cutBackAdTime 1.
        awaitShown(1)
        runFor(1200)
        page.pause().stop()
        runFor(2500)
        page.start().resume()
        val end = System.currentTimeMillis() + 5000
        // Polls up to 5 s for a "splash_show" after the return to the foreground.
        while ("splash_show" !in actions() && System.currentTimeMillis() < end) runFor(20)
        assertTrue("splash_show" in actions())
    }

    @Test
    fun adsOffShowNone() {
        // With ads off, the same timeline as the other tests must send no action report at all,
        // not even a request.
        AdSwitch.setAdEnabled(false)
        val page = host(AppConfigResponse(firstInsertAdTime = 1, screenDuringTime = 1, cutBackAdTime = 1))
        runFor(1500)
        page.pause().stop()
        runFor(2500)
        page.start().resume()
        runFor(1000)
        assertTrue(backend.recorded("/key/action").isEmpty())
    }
}
