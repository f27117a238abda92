/*
 * Checks AgentEvent, ReportHelper and AdReportConstants end to end against BackendServer inside
 * ReportTestApp. Setup gives consent and sets the AppPrefs flags and values that the equipment
 * upload and action counter read, so every test starts from the same values. await polls the
 * backend between short sleeps and looper idles, and returns what was recorded after 10 s at most.
 */
package com.tornebex.battery.live.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import apiurl.ApiUrlResolver
import backend.BackendServer
import com.tornebex.battery.live.data.bean.AdReportResponse
import com.tornebex.common.app.CommonApp
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.utils.AppPrefs
import com.tornebex.common.utils.CommonReportHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Overrides initApp with an empty body, so the application starts without what initApp would set
 * up.
 */
class ReportTestApp : CommonApp() {
    override fun initApp() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ReportTestApp::class)
class AgentEventReportTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = BackendServer.start(0)
        ApiUrlResolver.baseUrl = backend.baseUrl()
        AppSettings.setShowPrivacy(false)
        AppPrefs.isNewUploadEquip = true
        AppPrefs.isUploadEquipWithUpid = true
        AppPrefs.insertShowCount = 0
        // A fixed oaid, so the equipment upload can be matched against it.
        AppPrefs.umOaid = "oaid-1"
    }

    @After
    fun stop() {
        ApiUrlResolver.baseUrl = null
        backend.stop()
    }

    /** Runs the main looper until [path] has [count] requests, and returns them. */
    private fun await(path: String, count: Int): List<BackendServer.Recorded> {
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.recorded(path).size < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return backend.recorded(path)
    }

    @Test
    fun homeTileEventReachesTheStatsReportWithItsEventId() {
        // HomeFragment's cool-down tile click calls this.
        AgentEvent.trackHomeCoolDown()
        val report = await("/weather/report", 1).single()
        // The cool-down tile's event id is 10003, and ext starts with the tile's label.
        assertEquals("10003", report.param("action"))
        assertTrue(report.param("ext")!!.startsWith("首页_电池降温"))
        // A tracking event alone sends no equipment upload.
        assertTrue(backend.recorded("/upload/equip").isEmpty())
    }

    @Test
    fun actionReportsFollowOneEquipUploadAndCountUp() {
        ReportHelper.reportAction(CommonReportHelper.INSERT_SHOW, "npid", "src", "pid")
        await("/key/action", 1)
        ReportHelper.reportAction(CommonReportHelper.INSERT_SHOW)
        val actions = await("/key/action", 2)

        // Two action reports, but only one equipment upload, carrying the oaid and the Android ID
        // from CommonConfig.
        val equip = backend.recorded("/upload/equip").single()
        assertEquals("oaid-1", equip.param("oaid"))
        assertEquals(CommonConfig.androidId, equip.param("androidid"))
        // The number counts up per report: "1", then "2".
        assertEquals(listOf("1", "2"), actions.map { it.param("number") })
        // The placement id comes only from the first call; the second call passes the action
        // alone.
        assertEquals("npid", actions[0].param("network_placement_id"))
        assertEquals(CommonReportHelper.INSERT_SHOW, actions[1].param("action"))
    }

    @Test
    fun eventFromAnotherProcessIsReportedThroughTheReceiverLikeADirectOne() {
        AgentEvent.trackHomeCoolDown()
        val direct = await("/weather/report", 1).single()
        val am = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Makes the current process look like a ":remote" process, so the next event goes by
        // broadcast to AgentEventReceiver instead of being sent directly.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            processName = RuntimeEnvironment.getApplication().packageName + ":remote"
        }))
        AgentEvent.trackHomeCoolDown()
        val forwarded = await("/weather/report", 2)[1]
        // Exactly one broadcast was sent: the first event, from the main process, sent none.
        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.single()
        assertEquals(AgentEventReceiver::class.java.name, sent.component?.className)
        // The forwarded report must match the direct one exactly.
        assertEquals(direct.query, forwarded.query)
    }

    @Test
    fun nothingIsReportedBeforePrivacyConsent() {
        AppSettings.setShowPrivacy(true)
        AgentEvent.trackHomeCoolDown()
        AgentEvent.trackSettingsShow()
        // Real time and a looper idle give any background work the chance to send before the
        // check.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.recorded("/weather/report").isEmpty())
    }

    @Test
    fun adReportIsPostedToReport() {
        AdReportConstants.reportAd(AdReportResponse(action = "show", advPos = "splash", code = AdReportConstants.showType))
        val body = await("/report", 1).single().body
        // The body doubles as the failure message, so a mismatch shows what was posted.
        assertTrue(body, body.contains("\"action\":\"show\"") && body.contains("\"pos\":\"splash\""))
    }
}
