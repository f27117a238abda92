/*
 * Builds a TitleBarLayout from attributes and checks the title text, the right label's and bottom
 * line's visibility, title changes made through setTvTitle, and the left icon's tap debounce,
 * which is timed on the main looper's clock.
 */
package com.tornebex.common.ui.views

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tornebex.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TitleBarLayoutTest {

    /**
     * Each call builds its own activity, so the tests share no view.
     */
    private fun titleBar(): TitleBarLayout {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tbl_tvTitle, "Settings")
            .addAttribute(R.attr.tbl_tvRightVisible, "false")
            .addAttribute(R.attr.tbl_lineBotVisible, "true")
            .build()
        return TitleBarLayout(activity, attrs)
    }

    @Test
    fun takesItsAttributesAndTheTitleBlock() {
        val bar = titleBar()
        val title = bar.findViewById<TextView>(R.id.title_bar_tv_title)
        assertEquals("Settings", title.text.toString())
        assertEquals(View.GONE, bar.findViewById<View>(R.id.title_bar_tv_right).visibility)
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.line_bot).visibility)

        bar.setTvTitle { text = "About" }
        assertEquals("About", title.text.toString())
    }

    @Test
    fun leftIconIgnoresASecondTapInsideTheInterval() {
        val bar = titleBar()
        var clicks = 0
        bar.setIvLeftClick { clicks++ }
        val left = bar.findViewById<View>(R.id.title_bar_iv_left)

        left.performClick()
        // The second tap comes at the same looper time and is ignored.
        left.performClick()
        assertEquals(1, clicks)

        // 600 ms of looper time is past the interval, so the next tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        left.performClick()
        assertEquals(2, clicks)
    }
}
