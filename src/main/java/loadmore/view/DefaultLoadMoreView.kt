/*
 * Supplies the default load-more footer view. The root is inflated from
 * brvah_quick_view_load_more. Each state getter fetches its child view by id from the holder built
 * on that root, so the base class gets one view per state.
 */
package loadmore.view

import android.view.View
import android.view.ViewGroup
import com.chad.library.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Description: 默认加载更多视图
 */
class DefaultLoadMoreView : BaseLoadMoreView() {

    override fun getLoadComplete(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_fail_view)

    override fun getLoadingView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_loading_view)

    /**
     * All four ids that the getters above look up must be present in this layout.
     */
    override fun getRootView(parent: ViewGroup): View = parent.getItemView(R.layout.brvah_quick_view_load_more)

}
