/*
 * Builds a TabBarItem from an attribute set whose icons are colour resources, and checks the icon
 * colour and text colour before and after selection. The icon drawable arrives asynchronously, so
 * colorOnceLoaded polls for it.
 */
package com.tornebex.common.ui.views

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.tornebex.common.R
import com.tornebex.common.ui.views.tabview.TabBarItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabBarItemTest {

    /**
     * Up to 100 rounds of looper idle and a 20 ms sleep, about two seconds. It returns null if no
     * ColorDrawable appears, which then fails the assert.
     */
    private fun ImageView.colorOnceLoaded(): Int? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            (drawable as? ColorDrawable)?.let { return it.color }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun selectingSwitchesIconAndTextColour() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tbi_iconNormal, "@android:color/darker_gray")
            .addAttribute(R.attr.tbi_iconSelected, "@android:color/holo_blue_dark")
            .addAttribute(R.attr.tbi_text, "Home")
            .addAttribute(R.attr.tbi_textNormalColor, "#FF888888")
            .addAttribute(R.attr.tbi_textSelectedColor, "#FF2196F3")
            .build()
        val item = TabBarItem(activity, attrs)
        lateinit var icon: ImageView
        lateinit var title: TextView
        // The configure blocks run on the inner views, which lets the test capture them.
        item.configureIcon { icon = this }.configureText { title = this }

        assertEquals(activity.getColor(android.R.color.darker_gray), icon.colorOnceLoaded())
        assertEquals(Color.parseColor("#FF888888"), title.currentTextColor)

        // Clearing the drawable stops the next poll from returning the unselected colour.
        icon.setImageDrawable(null)
        item.isSelected = true
        assertEquals(activity.getColor(android.R.color.holo_blue_dark), icon.colorOnceLoaded())
        assertEquals(Color.parseColor("#FF2196F3"), title.currentTextColor)
        assertEquals("Home", title.text.toString())
    }
}
