/*
 * Drives MainActivity's home screen under Robolectric against a local BackendServer. It checks
 * that battery readings follow the sticky ACTION_BATTERY_CHANGED broadcast, that tiles navigate
 * and are tracked, that a native-ad refresh asked for while paused loads on resume, and that a
 * second back press finishes the activity. Setup points ApiUrlResolver at the backend, replaces
 * the splash page through a FragmentFactory installed before the activity is created, then
 * navigates to mainFragment; teardown destroys the activity and clears the URL. Requests reach the
 * backend off the main thread, so awaitRecorded mixes real sleeps with looper idling.
 */
package com.tornebex.battery.live.ui.fragments

import adconfig.AdSwitch
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import apiurl.ApiUrlResolver
import backend.BackendServer
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentHomeBinding
import com.tornebex.battery.live.domain.message.SharedViewModel
import com.tornebex.battery.live.ui.activities.MainActivity
import com.tornebex.battery.live.utils.AppSettings
import com.tornebex.battery.live.utils.BatteryWatch
import com.welsalix.navigation.FlyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * One server per test instance; JUnit builds a new instance for every test, and closeMain
     * stops it.
     */
    private val backend = BackendServer.start(0)

    /** Launches MainActivity as the app does, its start page held by a blank page, and opens the main screen. */
    @Before
    fun openMain() {
        // Every request the screen makes goes to this backend, which records it for the
        // assertions; closeMain sets the URL back to null.
        ApiUrlResolver.baseUrl = backend.baseUrl()
        // Consent given, so that the taps are tracked.
        AppSettings.setShowPrivacy(false)
        // The watcher outlives Robolectric's application of an earlier test: it registers anew.
        BatteryWatch.unregisterReceiver()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        // Must be set before setup() creates the fragments. A plain Fragment takes the place of
        // any class whose name ends in ".SplashFragment", so the start destination runs none of
        // its logic; every other class is built as usual.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".SplashFragment")) Fragment() else super.instantiate(classLoader, className)
        }
        activity = controller.setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Jumps straight to the main screen, then settles so its views exist before any lookup.
        nav.navigate(R.id.mainFragment)
        settle()
    }

    /** A main screen left running keeps its ad timers going into the next test. */
    @After
    fun closeMain() {
        // Only an activity that is not yet destroyed is driven through pause, stop and destroy.
        if (!activity.isDestroyed) controller.pause().stop().destroy()
        ApiUrlResolver.baseUrl = null
        backend.stop()
    }

    /**
     * Advances the main looper's clock by millis (1 s by default) and runs whatever falls due; no
     * real time passes.
     */
    private fun settle(millis: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The view must be in the activity's tree, or reading its text throws.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Runs the main looper until the backend has recorded a request to [path] that [match] takes (10 s at most). */
    private fun awaitRecorded(path: String, match: (BackendServer.Recorded) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Each round sleeps 20 ms of real time and idles the looper 20 ms, so replies from the
        // server thread and posts on the main thread both make progress. The assert fails the test
        // once 10 s pass without a match.
        while (backend.recorded(path).none(match)) {
            assertTrue(System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            settle(20)
        }
    }

    /** Taps the home tile named [label]. */
    private fun tapTile(label: Int) {
        val grid = activity.findViewById<RecyclerView>(R.id.home_rv)
        // Only laid-out children are searched, and single throws unless exactly one tile carries
        // the label.
        val tile = (0 until grid.childCount).map { grid.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.home_tvName).text == activity.getString(label) }
        tile.performClick()
    }

    @Test
    fun readingsFollowTheBatteryBroadcastAndTilesOpenTheirScreens() {
        // BatteryManager gives temperature in tenths of a degree and voltage in millivolts: 312
        // must show as "31.2℃" and 4123 as "4.12V", which is two decimals.
        activity.application.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
        )
        settle()
        assertEquals("31.2℃", text(R.id.home_tvBatteryTemp))
        assertEquals("4.12V", text(R.id.home_tvBatteryVoltage))
        // The broadcast carries no capacity, so only the unit is checked.
        assertTrue(text(R.id.home_tvBatteryCapacity).endsWith("mAh"))
        // The binding's fields hold the views they name.
        val binding = DataBindingUtil.findBinding<FragmentHomeBinding>(activity.findViewById(R.id.home_rv))!!
        assertEquals(listOf(R.id.home_tvBatteryTemp, R.id.home_tvBatteryVoltage, R.id.home_tvBatteryCapacity, R.id.home_tvBatteryVoltageName),
            listOf(binding.tempText.id, binding.voltageText.id, binding.capacityText.id, binding.voltageNameText.id))
        // All six tiles must be laid out for tapTile to find them.
        assertEquals(6, activity.findViewById<RecyclerView>(R.id.home_rv).childCount)

        tapTile(R.string.main_phone)
        assertEquals(R.id.transitionFragment, nav.currentDestination?.id)
        // The boost tile opens the transition page with TYPE set to "TYPE_PHONE_BOOST".
        assertEquals("TYPE_PHONE_BOOST", nav.currentBackStackEntry?.arguments?.getString("TYPE"))
        // The tap is tracked: the stats report carries the boost tile's event.
        awaitRecorded("/weather/report") { it.param("ext")!!.startsWith("首页_手机加速") }

        // Back on the main screen before the second tile is tapped.
        nav.popBackStack()
        settle()
        // Navigation takes one jump per 500 ms of wall-clock time.
        Thread.sleep(500)
        tapTile(R.string.main_lock)
        assertEquals(R.id.unlockFragment, nav.currentDestination?.id)
    }

    @Test
    fun nativeAdRefreshDueWhileAwayLoadsWhenHomeShowsAgain() {
        // The try and finally turn ads off again, even on failure, so later tests start with ads
        // off.
        AdSwitch.setAdEnabled(true)
        try {
            controller.pause()
            (activity.application as FlyApplication).appViewModelProvider.get(SharedViewModel::class.java).refreshNativeAd.value = true
            settle()
            controller.resume()
            awaitRecorded("/key/action") { it.param("action") == "native_request" }
        } finally {
            AdSwitch.setAdEnabled(false)
        }
    }

    @Test
    fun secondBackPressWithinTwoSecondsClosesTheApp() {
        activity.onBackPressedDispatcher.onBackPressed()
        // Gives the toast 500 ms of looper time to appear.
        settle(500)
        // The toast utility shows its text in a view of its own.
        val toast = ShadowToast.getLatestToast().view.findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.main_exit), toast.text.toString())
        // One press only warns; the second comes 500 ms of looper time later, inside the two
        // seconds, and must finish the activity.
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
