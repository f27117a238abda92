/*
 * Runs the transition, junk clean and result pages through MainActivity's nav graph, with a blank
 * splash. start navigates to the transition page with a TYPE argument. idleUntil steps the looper
 * until a destination is reached, and text reads a view of the current page. Each test checks
 * where the flow ends and what that page says.
 */
package com.tornebex.battery.live.ui.fragments

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.tornebex.battery.live.R
import com.tornebex.battery.live.ui.activities.MainActivity
import com.tornebex.battery.live.ui.adapters.GarbageCleanAdapter
import com.tornebex.battery.live.utils.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The transition, junk clean and result screens as MainActivity's NavHost runs them. */
@RunWith(RobolectricTestRunner::class)
class FlowTest {

    /**
     * Kotlin runs init blocks and property initializers in order, so frames are paused before the
     * activity below is built.
     */
    init {
        // Frames come with the clock that idleFor advances, so an animation takes its own time.
        ShadowChoreographer.setPaused(true)
    }

    /** MainActivity as the app launches it, a blank page standing for the splash (whose consent and timers are another test's). */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).also {
        // JUnit makes a new instance per test, so each test gets its own activity; the factory is
        // set before setup creates the nav host.
        it.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".SplashFragment")) Fragment() else super.instantiate(classLoader, className)
        }
    }.setup().get()
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val nav: NavController get() = host.navController

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The app's navigation throttle counts wall-clock time, which idleFor does not advance. */
    private fun passThrottle() = Thread.sleep(600)

    private fun start(type: String) {
        passThrottle()
        nav.navigate(R.id.transitionFragment, bundleOf("TYPE" to type))
        idle(200)
    }

    /** Runs the main looper in steps of 100 ms until [id] is shown, for at most [ms]. */
    private fun idleUntil(id: Int, ms: Long = 8000) {
        // Example: the default 8000 ms allows 80 steps. Reaching the page stops early, and running
        // out does not fail, because callers assert afterwards.
        var left = ms
        while (nav.currentDestination?.id != id && left > 0) idle(100).also { left -= 100 }
    }

    /**
     * primaryNavigationFragment is the nav host's current page.
     */
    private fun text(id: Int) = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        .findViewById<TextView>(id).text.toString()

    @Test
    fun boostGoesThroughTransitionToItsResult() {
        start("TYPE_PHONE_BOOST")
        assertTrue(text(R.id.transition_tvFun).startsWith("正在加速手机"))
        idleUntil(R.id.resultFragment)
        assertEquals(R.id.resultFragment, nav.currentDestination?.id)
        // The transition page is not left below the result, so going back does not return to it.
        assertTrue(nav.previousBackStackEntry?.destination?.id != R.id.transitionFragment)
        assertEquals("手机加速", text(R.id.title_bar_tv_title))
        assertTrue(text(R.id.result_tvFinishTitle).startsWith("已提速"))
        assertEquals("手机运行更流畅了", text(R.id.result_tvFinishDes))
        // After a boost the extra card offers the junk clean.
        assertEquals("立即清理", text(R.id.result_tvExClick))
    }

    @Test
    fun junkCleanRemovesSuggestedAppsAndKeepsTheWhitelisted() {
        AppSettings.setAppsMaps(linkedMapOf("a.one" to false, "b.kept" to true, "c.three" to false))
        start("TYPE_GARBAGE_CLEAN")
        idleUntil(R.id.garbageCleanFragment)
        assertEquals(R.id.garbageCleanFragment, nav.currentDestination?.id)
        val recycler = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.clean_recycle)
        // Joins every digit in the count text into one number, so a text showing 12 gives 12.
        val found = text(R.id.clean_count).filter { it.isDigit() }.toInt()
        // A wall-clock pause, so the move on to the result is not throttled.
        passThrottle()
        idleUntil(R.id.resultFragment)
        // Apps mapped to true stay in the list; the others are removed.
        assertEquals(listOf("b.kept"), (recycler.adapter as GarbageCleanAdapter).data)
        assertEquals(R.id.resultFragment, nav.currentDestination?.id)
        // The whitelisted app is kept, so one fewer is cleaned than found.
        assertTrue(text(R.id.result_tvFinishTitle).endsWith("${found - 1}个"))
    }

    @Test
    fun backDuringTheTransitionStaysOffTheResult() {
        start("TYPE_PHONE_BOOST")
        // Back is pressed at once, before the transition can move on.
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits the full 8 seconds when the result never comes, which is the expected path here.
        idleUntil(R.id.resultFragment)
        assertNotEquals(R.id.resultFragment, nav.currentDestination?.id)
        assertNotEquals(R.id.transitionFragment, nav.currentDestination?.id)
    }
}
