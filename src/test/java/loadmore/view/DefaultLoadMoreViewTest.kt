/*
 * Binds DefaultLoadMoreView's root view into a BaseViewHolder and, for every LoadMoreStatus,
 * expects convert to leave exactly that status's view visible.
 */
package loadmore.view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.chad.library.R
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultLoadMoreViewTest {

    @Test
    fun eachStateShowsOnlyItsOwnView() {
        val parent = FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get())
        val loadMore = DefaultLoadMoreView()
        val holder = BaseViewHolder(loadMore.getRootView(parent))
        // Maps each status to its view id, so the visible views turn back into a set of statuses
        // that must be just the current one.
        val ids = mapOf(
            LoadMoreStatus.Loading to R.id.load_more_loading_view,
            LoadMoreStatus.Complete to R.id.load_more_load_complete_view,
            LoadMoreStatus.Fail to R.id.load_more_load_fail_view,
            LoadMoreStatus.End to R.id.load_more_load_end_view,
        )
        for (status in LoadMoreStatus.values()) {
            // One holder is reused for all four statuses, so each convert must also hide the view
            // the previous status showed.
            loadMore.convert(holder, 0, status)
            val shown = ids.filterValues { holder.getView<View>(it).visibility == View.VISIBLE }.keys
            assertEquals(setOf(status), shown)
        }
    }
}
