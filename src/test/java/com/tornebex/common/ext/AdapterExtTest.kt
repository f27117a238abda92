/*
 * Checks that setOnItemClickDebounced installs an item-click listener that drops a repeated tap:
 * the listener is invoked twice at once for position 3, and only the first call must reach the
 * block. Layout id 0 is enough because no view holder is ever created.
 */
package com.tornebex.common.ext

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdapterExtTest {

    @Test
    fun debouncedItemClickRunsOnTheFirstTapOnly() {
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(0) {
            override fun convert(holder: BaseViewHolder, item: String) = Unit
        }
        val clicked = mutableListOf<Int>()
        adapter.setOnItemClickDebounced { _, _, position -> clicked += position }

        val item = View(RuntimeEnvironment.getApplication())
        // The installed listener is called directly, so no RecyclerView is needed.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, item, 3)
        assertEquals(listOf(3), clicked)
        // No time passes between the taps, so the second one falls inside the debounce interval.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, item, 3)
        assertEquals(listOf(3), clicked)
    }
}
