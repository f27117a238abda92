/*
 * Pins the last child by giving it a top offset equal to how far the host's scroll has passed that
 * child's layout top, recomputed on every layout and every host scroll.
 */
package com.tornebex.common.ui.views.sticky

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.math.max

/**
 * The header of a HeaderScrollView whose last child sticks: once the host scrolls past that
 * child's top, the child is held at the top of the visible area.
 */
class StickyLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var helper: StickyOffsetHelper? = null
    private var hostScrollY = 0

    /** The host's scrollY at which the sticky child reaches the top. */
    val stickyFixedViewTop: Int
        get() = helper?.getLayoutTop() ?: 0

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // With no children it returns here, keeping any earlier helper.
        val sticky = if (childCount > 0) getChildAt(childCount - 1) else return
        helper = StickyOffsetHelper(sticky).also {
            it.recordLayout()
            // Reapplies the offset from the last host scroll: child top 300 with the host scrolled
            // to 450 gives 150, and 200 gives 0.
            it.setTopOffset(max(0, hostScrollY - it.getLayoutTop()))
        }
    }

    fun onHostScrollChanged(host: HeaderScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
        hostScrollY = t
        helper?.setTopOffset(max(0, t - stickyFixedViewTop))
    }
}
