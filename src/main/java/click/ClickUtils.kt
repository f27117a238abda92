/*
 * Stores each view's last accepted click time in a WeakHashMap, so views that are dropped can
 * still be collected.
 */
package click

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * The one debounced click: a view's taps closer together than the interval count once.
 */
object ClickUtils {
    private val lastClickTimes = WeakHashMap<View, Long>()

    /** True when [view] was clicked less than [interval] ms ago; otherwise records this click. */
    fun isFastDoubleClick(view: View, interval: Long = 500L): Boolean {
        // This clock is monotonic, so changes to the wall clock can't skip or block clicks.
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[view]
        // Rejected taps aren't recorded, so with 500 ms, taps at 0, 300 and 600 ms fire at 0 and
        // 600.
        if (last != null && now - last < interval) return true
        lastClickTimes[view] = now
        return false
    }
}

/** Sets a click listener that ignores a second tap within [interval] ms. */
fun View.setOnSingleClickListener(interval: Long = 500L, onClick: (View) -> Unit) {
    setOnClickListener { if (!ClickUtils.isFastDoubleClick(it, interval)) onClick(it) }
}
