/*
 * Calls AdHelper directly from a plain AppCompatActivity and checks that ad callbacks reach the
 * caller's listener block and that the same events reach both the "/key/action" and
 * "/weather/report" endpoints of BackendServer. Setup gives consent and resets AdStandIn and
 * TopOn, so counts start from nothing. await polls the backend with short real sleeps and looper
 * idling, then returns whatever was recorded, which lets the assertions report a shortfall.
 */
package com.tornebex.battery.live.utils

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import apiurl.ApiUrlResolver
import backend.BackendServer
import com.anythink.core.api.AdStandIn
import com.tornebex.topon.TopOn
import com.welsalix.fly.base.dialog.loading.LoadingDialogHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdHelperEventsTest {
    private lateinit var backend: BackendServer
    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        backend = BackendServer.start(0)
        ApiUrlResolver.baseUrl = backend.baseUrl()
        AppSettings.setShowPrivacy(false)
        AdStandIn.reset()
        TopOn.resetAll(false)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        ApiUrlResolver.baseUrl = null
        backend.stop()
    }

    private fun await(path: String, count: Int): List<BackendServer.Recorded> {
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.recorded(path).size < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return backend.recorded(path)
    }

    @Test
    fun insertAdEventsReachTheCallerTheTrackingAndTheReports() {
        var closed = false
        AdHelper.showInsertAd(activity) { setOnAdClose { closed = true } }
        // Moving the looper past SHOW_MILLIS lets the interstitial run through to its close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdStandIn.SHOW_MILLIS + 100))

        assertTrue(closed)
        val actions = await("/key/action", 2)
        // Only the request and the show are action reports, in that order, and the show names
        // b_insert.
        assertEquals(listOf("insert_request", "insert_show"), actions.map { it.param("action") })
        assertEquals("b_insert", actions[1].param("placement_id"))
        // AgentEvent: request, loaded, show and close of the interstitial
        assertEquals(4, await("/weather/report", 4).size)
    }

    @Test
    fun rewardLoadingDialogOpensOnRequestAndClosesOnLoad() {
        var dialogs = 0
        // Attaches are counted because the dialog is gone again by the end. The false flag leaves
        // nested fragments out, so only dialogs added to the activity's own manager count.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                if (f is LoadingDialogHelper.LoadingDialog) dialogs++
            }
        }, false)
        var loaded = false
        AdHelper.showRewardAd(activity) { setOnAdLoadSuc { loaded = true } }
        // Idling once runs the request, the load and the dialog's removal.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(loaded)
        // Exactly one loading dialog opened, and none is left once the ad has loaded.
        assertEquals(1, dialogs)
        assertFalse(activity.supportFragmentManager.fragments.any { it is LoadingDialogHelper.LoadingDialog })
    }
}
