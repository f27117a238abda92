/*
 * Builds a HeaderScrollView by hand: a vertical page holds the header, then the content below.
 * onFinishInflate is called by reflection because nothing is inflated, and the host is measured
 * and laid out at 320 × 400 before scrolling. In sticky mode the header's last child, the tab row,
 * pins: the scroll stops where the row reaches the top, and the sticky listener reports each
 * change of state. Out of sticky mode the whole page scrolls freely.
 */
package com.tornebex.common.ui.views.sticky

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeaderScrollViewTest {

    @Test
    fun theLastHeaderChildPinsAtTheTop() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = View(activity)
        val tabs = View(activity)
        // A banner 300 high sits above a tab row 100 high, so the row's top is at 300.
        val header = StickyLinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(banner, MATCH_PARENT, 300)
            addView(tabs, MATCH_PARENT, 100)
        }
        val page = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(FrameLayout(activity))
        }
        val host = HeaderScrollView(activity).apply { addView(page) }
        // As after inflating from a layout.
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(host)
        val fixed = mutableListOf<Boolean>()
        host.setStickyFixedListener { fixed += it }
        host.setStickyMode(true)
        host.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        host.layout(0, 0, 320, 400)

        // 200 is short of the row's top at 300, so nothing is pinned yet.
        host.scrollTo(0, 200)
        assertEquals(200, host.scrollY)
        assertFalse(host.isStickyFixed)

        // Scrolling past the tab row stops with the row at the top of the view, and the host locks.
        host.scrollTo(0, 350)
        // The request for 350 is held at 300, which puts the row exactly at the top.
        assertEquals(300, host.scrollY)
        assertEquals(0, tabs.top - host.scrollY)
        assertTrue(host.isStickyFixed)
        assertEquals(listOf(true), fixed)

        // Scrolling back releases the lock, and the listener gets false after its earlier true.
        host.smoothStickToTop(0)
        assertFalse(host.isStickyFixed)
        assertEquals(listOf(true, false), fixed)
    }

    @Test
    fun outOfStickyModeTheWholeContentScrolls() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // A 300-high header above a 1000-high block.
            addView(LinearLayout(activity).apply { addView(View(activity), MATCH_PARENT, 300) })
            addView(FrameLayout(activity).apply { addView(View(activity), MATCH_PARENT, 1000) })
        }
        val host = HeaderScrollView(activity).apply { addView(page) }
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(host)
        host.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        host.layout(0, 0, 320, 400)

        // 800 goes past the 300 at which a sticky header would stop, and the scroll is kept.
        host.scrollTo(0, 800)
        assertEquals(800, host.scrollY)
    }
}
