/*
 * Tests the TopOn ad wrapper on a FlySupportActivity page, with fake time advanced by idling the
 * main looper. Each test starts after AdStandIn.reset and TopOn.resetAll(false) and loads one kind
 * of ad. It then checks which callbacks fire, in what order, and what views, caches and flags are
 * left behind. The tests expect a shown ad to close by itself once AdStandIn.SHOW_MILLIS has
 * passed.
 */
package com.tornebex.topon

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.core.api.AdStandIn
import com.blankj.utilcode.util.Utils
import com.tornebex.topon.banner.BannerAdConfig
import com.tornebex.topon.data.CustomKeyResponse
import com.tornebex.topon.data.CustomResponse
import com.tornebex.topon.data.TpConfig
import com.tornebex.topon.databinding.TpDefaultNativeAdBinding
import com.tornebex.topon.insert.InsertAdConfig
import com.tornebex.topon.nativead.NativeAdConfig
import com.tornebex.topon.reward.RewardAdConfig
import com.tornebex.topon.splash.SplashAdConfig
import com.tornebex.topon.views.BannerAdLayout
import com.tornebex.topon.views.NativeAdLayout
import com.tornebex.topon.views.SplashAdLayout
import com.welsalix.navigation.page.FlySupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
@Config(application = Application::class)
class TopOnTest {

    /**
     * An empty subclass gives Robolectric a concrete FlySupportActivity to build as the ads' host
     * page.
     */
    class AdPage : FlySupportActivity()

    private lateinit var page: AdPage

    @Before
    fun setUp() {
        AdStandIn.reset()
        TopOn.resetAll(false)
        Utils.init(RuntimeEnvironment.getApplication())
        // The AppCompat theme is set before setup(), since setup creates the page and its views.
        page = Robolectric.buildActivity(AdPage::class.java).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        }.setup().get()
    }

    /**
     * Runs every main-looper task due within millis of fake time; the default 0 runs only what is
     * due now.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun initSdkHandsTheBuiltCustomMapToTheSdk() {
        TopOn.initSdk(TpConfig("app", "key", globalCustom = CustomResponse(CustomKeyResponse(channel = "hw"), mapOf("k" to "v"))))

        // The SDK is expected to get one flat map: the CustomKeyResponse field channel merged with
        // the extra map's entries.
        assertEquals("app", ATSDK.appId)
        assertEquals(mapOf("channel" to "hw", "k" to "v"), ATSDK.customMap)
    }

    @Test
    fun splashLoadsIntoItsLayoutAndClosesWithCallbacksInOrder() {
        val layout = SplashAdLayout(page).also { page.setContentView(it) }
        val events = mutableListOf<String>()
        layout.loadAd(page, SplashAdConfig("splash")) {
            onAdRequest { events += "request" }
            onAdLoadSuc { events += "loaded" }
            onAdRenderSuc { events += "render" }
            onAdShow { events += "show:${it?.networkPlacementId}" }
            onAdClose { events += "close" }
            onAdLoaderDestroy { events += "destroy" }
        }
        idle()

        // Before SHOW_MILLIS passes, the splash stays up: one child in the layout and
        // isSplashEnabled true.
        assertEquals(listOf("request", "loaded", "render", "show:splash"), events)
        assertEquals(1, layout.childCount)
        assertTrue(TopOn.isSplashEnabled())

        // Once the ad closes, close is reported before destroy, the view is removed and the splash
        // flag clears.
        idle(AdStandIn.SHOW_MILLIS)
        assertEquals(listOf("request", "loaded", "render", "show:splash", "close", "destroy"), events)
        assertEquals(0, layout.childCount)
        assertFalse(TopOn.isSplashEnabled())
    }

    @Test
    fun preloadedInterstitialShowsOnTheVisiblePageWithTheShowFlagSetUntilClose() {
        val config = InsertAdConfig("insert")
        // With preload = true the ad only goes into the cache, one entry for this page and
        // placement, and nothing is shown.
        TopOn.loadInsertAd(page, config, preload = true)
        idle()
        assertEquals(1, TopOn.getInsertAdCaches(page, "insert")?.size)

        val events = mutableListOf<String>()
        // The second load is expected to show the cached ad at once and empty the cache.
        // isAnyEnabled is read inside onAdShow to check that the flag is set while the ad is up
        // and cleared after close.
        TopOn.loadInsertAd(page, config) {
            setOnAdShow { events += "show:${TopOn.isAnyEnabled}" }
            setOnAdClose { events += "close" }
        }
        idle()
        assertEquals(listOf("show:true"), events)
        assertEquals(0, TopOn.getInsertAdCaches(page, "insert")?.size)

        idle(AdStandIn.SHOW_MILLIS)
        assertEquals(listOf("show:true", "close"), events)
        assertFalse(TopOn.isAnyEnabled)
    }

    @Test
    fun nativeAdIsRenderedByTheDefaultRenderIntoItsLayout() {
        val layout = NativeAdLayout(page).also { page.setContentView(it) }
        val events = mutableListOf<String>()
        layout.loadAd(page, NativeAdConfig("native")) {
            onAdRenderSuc { events += "render" }
            onAdShow { events += "show" }
        }
        idle()

        assertEquals(listOf("render", "show"), events)
        // The default render is expected to inflate TpDefaultNativeAdBinding as the layout's first
        // child and put the ad's view, showing Ad, into flContent.
        val binding = DataBindingUtil.getBinding<TpDefaultNativeAdBinding>(layout.getChildAt(0))!!
        assertEquals("Ad", (binding.flContent.getChildAt(0) as TextView).text)
        assertTrue(layout.getNativeAd() != null)
    }

    @Test
    fun bannerIsShownInItsLayout() {
        val layout = BannerAdLayout(page).also { page.setContentView(it) }
        val events = mutableListOf<String>()
        layout.loadAd(page, BannerAdConfig("banner")) {
            setOnAdRenderSuc { events += "render" }
            setOnAdShow { events += "show" }
        }
        idle()

        assertEquals(listOf("render", "show"), events)
        assertEquals("Ad", ((layout.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)

        // A new load puts its view in place of the old one.
        layout.loadAd(page, BannerAdConfig("banner"))
        idle()
        assertEquals(1, layout.childCount)
    }

    @Test
    fun failedLoadIsRetriedThenReachesTheFailureCallback() {
        // Every load for the reward placement now fails, so the retry path runs.
        AdStandIn.setLoadFails("reward", true)
        val events = mutableListOf<String>()
        var error: AdError? = null
        TopOn.loadRewardAd(page, RewardAdConfig("reward", retryCount = 1, retryTime = 1000)) {
            setOnAdRequest { events += "request" }
            setOnAdLoadFail { events += "fail"; error = it }
            setOnAdShow { events += "show" }
        }
        idle()
        // With retryCount 1 the first failure is not reported: only request is seen until the 1000
        // ms retryTime passes. Then the retry fails too, and onAdLoadFail fires once with code
        // 4001.
        assertEquals(listOf("request"), events)
        assertNull(error)

        idle(1000)
        assertEquals(listOf("request", "fail"), events)
        assertEquals("4001", error?.code)
        assertFalse(TopOn.isAnyEnabled)
    }
}
