package com.tornebex.battery.live.ui.fragments

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import adconfig.AdSwitch
import apiurl.ApiUrlResolver
import backend.BackendServer
import com.tornebex.battery.live.R
import com.tornebex.battery.live.ui.activities.LaunchActivity
import com.tornebex.battery.live.ui.activities.MainActivity
import com.tornebex.battery.live.utils.AppSettings
import com.tornebex.weather.common.config.Configurator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {
    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun start() {
        backend = BackendServer.start(0)
        ApiUrlResolver.baseUrl = backend.baseUrl()
        // A first run: the store outlives a test in this process.
        AppSettings.setShowPrivacy(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    @After
    fun stop() {
        ApiUrlResolver.baseUrl = null
        backend.stop()
    }

    /** Starts the launcher activity and then the main activity it asks for. */
    private fun launch() {
        // Navigation is throttled for 500 ms of wall-clock time after the last one, in any test.
        Thread.sleep(600)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity)
        main = controller.get()
        // While MainFragment is not in the build, an empty page stands at its destination.
        main.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, className: String): Fragment = try {
                super.instantiate(loader, className)
            } catch (e: Fragment.InstantiationException) {
                Fragment()
            }
        }
        controller.setup()
    }

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(condition())
    }

    private fun destination() = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .single().navController.currentDestination?.id

    /** The view [id] in the page or in a shown dialog. */
    private fun view(id: Int): View? = (listOf(main.window.decorView) + main.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>()
        .mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView })
        .firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf(View::isShown) }

    @Test
    fun agreeStoresConsentAndReachesMainAfterTheSplashAd() {
        backend.setAdShow(1)
        launch()
        view(R.id.privacy_btAgree)!!.performClick()
        assertFalse(AppSettings.isShowPrivacy)
        runUntil { (view(R.id.splashAd_flAd) as? ViewGroup)?.childCount ?: 0 > 0 }
        runUntil { destination() == R.id.mainFragment }
    }

    @Test
    fun refuseThenDisagreeShowsTheExitDialogWithoutConsent() {
        launch()
        view(R.id.privacy_btRefuse)!!.performClick()
        runUntil { view(R.id.privacy_unAgree) != null }
        view(R.id.privacy_unAgree)!!.performClick()
        runUntil { view(R.id.out_tvOut) != null }
        assertTrue(AppSettings.isShowPrivacy)
        assertEquals(R.id.splashFragment, destination())
        assertTrue(backend.recorded("/version").isEmpty())
    }

    @Test
    fun withConsentStoredAndAdsOffTheSplashGoesStraightToMainWithoutAnAd() {
        AppSettings.setShowPrivacy(false)
        launch()
        runUntil { destination() == R.id.mainFragment }
        assertEquals(1, backend.recorded("/version").size)
        assertEquals(1, backend.recorded("/app/config").size)
        runUntil { backend.recorded("/key/action").any { it.param("action") == "init" } }
        assertTrue(backend.recorded("/key/action").none { it.param("action") == "splash_request" })
    }

    @Test
    fun withTheServerDownTheSavedSwitchIsUsed() {
        AppSettings.setShowPrivacy(false)
        AppSettings.setLastShowAd(false)
        AdSwitch.setAdEnabled(true)
        ApiUrlResolver.baseUrl = "http://127.0.0.1:1"
        launch()
        runUntil { !AdSwitch.isAdEnabled() }
        runUntil { destination() == R.id.mainFragment }
    }

    /** A sandbox of its own, so that Config reads the channel set here. */
    @Test
    @Config(instrumentedPackages = ["com.tornebex.weather.common.config"])
    fun onTheHuaweiChannelWithAdsOffTheListedVersionIsReported() {
        Configurator.instance.setChannel("huawei")
        AppSettings.setShowPrivacy(false)
        launch()
        runUntil { backend.recorded("/report/maxver").isNotEmpty() }
        assertEquals("huawei", backend.recorded("/report/maxver")[0].param("store"))
        assertEquals("1.0.0", backend.recorded("/report/maxver")[0].param("maxver"))
    }
}
