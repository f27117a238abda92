/*
 * Tests the settings, about and web pages inside MainActivity, with a fresh BackendServer for each
 * test. mainAt builds MainActivity with a fragment factory that swaps the splash fragment for a
 * blank one, then navigates to the page under test. startedWebPage turns the last started intent
 * into a running WebActivity. webView, dialogText and latestToast read what the pages show.
 */
package com.tornebex.battery.live.ui

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.Navigation
import apiurl.ApiUrlResolver
import appstate.AppState.INSTANCE as AppState
import backend.BackendServer
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentAboutBinding
import com.tornebex.battery.live.ui.activities.MainActivity
import com.tornebex.battery.live.ui.activities.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsAndWebTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        // A new server for each test; stop clears the base URL before stopping it.
        backend = BackendServer.start(0)
        ApiUrlResolver.baseUrl = backend.baseUrl()
    }

    @After
    fun stop() {
        ApiUrlResolver.baseUrl = null
        backend.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The text of the last toast (ToastHelper's toasts carry it in their own view). */
    private fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * MainActivity hosting the app's nav graph, moved on to [destination]. The start destination
     * (the splash page, with its consent, ads and timers) is an empty fragment here.
     */
    private fun mainAt(destination: Int): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The factory must be set before setup, since setup creates the nav host and its start
        // destination through it.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".SplashFragment")) Fragment()
                else super.instantiate(classLoader, className)
        }
        val activity = controller.setup().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destination)
        idle()
        return activity
    }

    /** The WebActivity that the last openWebPage call started. */
    private fun startedWebPage(): WebActivity {
        // nextStartedActivity removes the intent it returns, so each call sees the next one. The
        // class name check fails early if some other activity was started.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    /**
     * single() fails when the container holds no WebView or more than one.
     */
    private fun WebActivity.webView(): WebView =
        findViewById<android.view.ViewGroup>(R.id.web_llContainer).let { c ->
            (0 until c.childCount).map(c::getChildAt).filterIsInstance<WebView>().single()
        }

    /** A view of the dialog on top (DialogHelper's hint dialog). */
    private fun dialogText(id: Int): TextView = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun clearCacheAgreeConfirmsAndTheNextOpenShowsANewFigure() {
        val activity = mainAt(R.id.settingFragment)
        activity.findViewById<TextView>(R.id.setting_clear).performClick()
        idle()
        val ask = dialogText(R.id.ask).text.toString()
        // The first run of digits in the prompt, e.g. 37 from a prompt naming 37M.
        val figure = Regex("\\d+").find(ask)!!.value
        dialogText(R.id.hint_tvAgree).performClick()
        // Advances the looper clock a second, so what the agree click schedules within that time
        // has run before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("已成功清理${figure}M", latestToast())

        // Cleared: the next open draws a new figure.
        assertEquals(-1, AppState.getStatus())
        activity.findViewById<TextView>(R.id.setting_clear).performClick()
        idle()
        val next = dialogText(R.id.ask).text.toString()
        // Opening the prompt again stores a fresh figure in AppState, and the prompt shows that
        // same figure.
        assertEquals("确认清理${AppState.getStatus()}M缓存吗？", next)
    }

    @Test
    fun privacyRowOpensTheWebPageWithItsUrlAndTitle() {
        mainAt(R.id.settingFragment).findViewById<TextView>(R.id.setting_privacy).performClick()
        val web = startedWebPage()
        assertEquals("http://agreement.example:8088//html/newprivate", shadowOf(web.webView()).lastLoadedUrl)
        assertEquals("《隐私政策》", web.findViewById<TextView>(R.id.title_bar_tv_title).text.toString())
    }

    @Test
    fun alipayLinkWithNoAppShowsTheToastAndIsNotLoaded() {
        // Called with its package name, since this file has no import for it.
        web.openWebPage("http://app.example/pay", "pay")
        val view = startedWebPage().webView()
        // Calls the page's WebViewClient directly with a non-http scheme link. True means the page
        // handled it itself, and the URL loaded before must stay the last one loaded.
        val overridden = shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "alipays://platformapi/startapp?appId=1")
        assertTrue(overridden)
        idle()
        assertEquals("未检测到支付宝客户端，请安装后重试。", latestToast())
        assertEquals("http://app.example/pay", shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun aboutShowsVAndTheAppVersion() {
        val activity = mainAt(R.id.aboutFragment)
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        assertEquals("V$version", activity.findViewById<TextView>(R.id.about_tvVersion).text.toString())
        // The binding's fields hold the views they name.
        val binding = DataBindingUtil.findBinding<FragmentAboutBinding>(activity.findViewById(R.id.about_tvVersion))!!
        // findBinding climbed from the version view to the page's binding, whose fields must carry
        // the matching ids.
        assertEquals(R.id.about_tvVersion, binding.versionText.id)
        assertEquals(R.id.about_tvServer, binding.serverText.id)
    }
}
