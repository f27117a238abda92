/*
 * Tests the pattern lock page and the locked-app list inside MainActivity, with the splash
 * fragment replaced by a blank one. open builds the activity and navigates to a page. draw feeds a
 * pattern to PatternLockerView as touch events. settle advances the main looper clock so the
 * page's delayed title resets and navigations run. AppSettings carries the pattern and the app map
 * between pages and across relaunches.
 */
package com.tornebex.battery.live.ui.fragments

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.ihsg.patternlocker.PatternLockerView
import com.tornebex.battery.live.R
import com.tornebex.battery.live.ui.activities.MainActivity
import com.tornebex.battery.live.utils.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppLockTest {

    /**
     * Replaced on each open, so the helpers always read the latest activity.
     */
    private lateinit var activity: MainActivity

    /** Launches MainActivity as the app does, its start page held by a blank page, and opens [page]. */
    private fun open(page: Int): NavController {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".SplashFragment")) Fragment() else super.instantiate(classLoader, className)
        }
        activity = controller.setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(page)
        settle()
        return nav
    }

    private fun settle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun title() = view<TextView>(R.id.unlock_tvTitle).text.toString()

    /** Draws [cells] (0..8, row by row) on the page's pattern view with one touch gesture. */
    private fun draw(vararg cells: Int) {
        val lock = view<PatternLockerView>(R.id.unlock_lock)
        // Cells form a 3x3 grid centred in the view, each a third of its shorter side wide.
        // Example: a 300x450 view gives step 100, left 0, top 75, and cell 5 at x 250, y 225.
        val step = minOf(lock.width, lock.height) / 3f
        val left = (lock.width - step * 3) / 2
        val top = (lock.height - step * 3) / 2
        val time = SystemClock.uptimeMillis()
        cells.forEachIndexed { i, cell ->
            val x = left + step * (cell % 3 + 0.5f)
            val y = top + step * (cell / 3 + 0.5f)
            // All events share one timestamp; the first is DOWN, the rest MOVE, and UP follows at
            // the last cell's point.
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y, 0))
            if (i == cells.lastIndex) lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        }
        settle()
    }

    private fun string(id: Int) = activity.getString(id)

    @Test
    fun patternIsSetTwiceThenOnlyTheRightOneOpensTheList() {
        AppSettings.setAppsMaps(mapOf("com.app.one" to false))
        var nav = open(R.id.unlockFragment)
        assertEquals(string(R.string.unlock_set), title())

        // A three-cell pattern is refused with error01, and the title returns after the wait.
        draw(0, 1, 2)
        assertEquals(string(R.string.unlock_set_error01), title())
        settle(1100)
        assertEquals(string(R.string.unlock_set), title())

        draw(0, 1, 2, 5)
        assertEquals(string(R.string.unlock_set_again), title())
        settle(1100)
        // A second draw that differs gives error02 and stores nothing.
        draw(0, 1, 2, 4)
        assertEquals(string(R.string.unlock_set_error02), title())
        assertNull(AppSettings.unlockPassword)
        settle(1100)
        // After a mismatch both draws are needed again: the first restarts the setting and the
        // second confirms it.
        draw(0, 1, 2, 5)
        settle(1100)
        draw(0, 1, 2, 5)
        assertEquals(string(R.string.unlock_set_success), title())
        assertEquals(listOf(0, 1, 2, 5), AppSettings.unlockPassword)
        settle(1100)
        // Once the pattern is set, the page leaves for the start destination, the blank splash
        // here.
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)

        nav = open(R.id.unlockFragment)
        assertEquals(string(R.string.unlock_unlock), title())
        draw(0, 3, 6, 7)
        assertEquals(string(R.string.unlock_unlock_error), title())
        settle(1100)
        // A wrong pattern leaves the user on this page; the right one opens the list, with the
        // splash still below it.
        assertEquals(R.id.unlockFragment, nav.currentDestination?.id)
        draw(0, 1, 2, 5)
        assertEquals(string(R.string.unlock_unlock_success), title())
        settle(1100)
        assertEquals(R.id.safeFragment, nav.currentDestination?.id)
        assertEquals(R.id.splashFragment, nav.previousBackStackEntry?.destination?.id)
    }

    /**
     * The row data held by the list's BaseQuickAdapter.
     */
    private fun names(list: Int) = (view<RecyclerView>(list).adapter as BaseQuickAdapter<*, *>).data

    @Test
    fun tappingAnUnlockedAppLocksItAcrossARelaunch() {
        // linkedMapOf keeps insertion order, which both lists follow.
        AppSettings.setAppsMaps(linkedMapOf("com.app.one" to false, "com.app.two" to true, "com.app.three" to false))
        open(R.id.safeFragment)
        assertEquals(listOf("com.app.two"), names(R.id.safe_rvLocked))
        assertEquals(listOf("com.app.one", "com.app.three"), names(R.id.safe_rvUnlock))
        assertEquals("1个应用", view<TextView>(R.id.safe_tvLockedCount).text.toString())

        // The second unlocked row is com.app.three.
        view<RecyclerView>(R.id.safe_rvUnlock).getChildAt(1).performClick()
        assertEquals(mapOf("com.app.one" to false, "com.app.two" to true, "com.app.three" to true), AppSettings.getAppsMaps())

        // Finishing and relaunching shows the change is kept in AppSettings, not only in the page.
        activity.finish()
        val nav = open(R.id.safeFragment)
        assertEquals(listOf("com.app.two", "com.app.three"), names(R.id.safe_rvLocked))
        assertEquals(listOf("com.app.one"), names(R.id.safe_rvUnlock))
        assertEquals("2个应用", view<TextView>(R.id.safe_tvLockedCount).text.toString())
        assertEquals("1个应用", view<TextView>(R.id.safe_tvUnlockCount).text.toString())

        // Back from another page, the view is made again from the same lists, not added to them.
        Thread.sleep(500)
        nav.navigate(R.id.aboutFragment)
        settle()
        nav.popBackStack()
        settle()
        assertEquals(listOf("com.app.two", "com.app.three"), names(R.id.safe_rvLocked))
        assertEquals("1个应用", view<TextView>(R.id.safe_tvUnlockCount).text.toString())
    }
}
