/*
 * Wraps a SmartRefreshLayout in a builder that turns refresh, load-more and over-scroll drag off
 * at creation, lets callers turn them back on one by one, and binds both pull gestures to
 * callbacks. Each pull posts a task to the app's global handler that runs 200 ms later, finishes
 * the layout's gesture and then calls the matching callback given in build. The listeners exist
 * only once build has run. The RefreshUtils it returns can still toggle refresh and load-more on
 * the same layout.
 */
package com.tornebex.common.utils

import com.tornebex.common.app.CommonApp
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class RefreshUtils(private val smartRefreshLayout: SmartRefreshLayout) {

    companion object {
        fun builder(smartRefreshLayout: SmartRefreshLayout): Builder {
            return Builder(smartRefreshLayout)
        }
    }

    class Builder(private val smartRefreshLayout: SmartRefreshLayout) {

        /**
         * Everything starts off, so a screen gets only the gestures its setter calls turn on; init
         * runs before any setter, so those calls override these defaults.
         */
        init {
            setRefreshEnabled(false)
            setLoadMoreEnabled(false)
            setOverScrollEnabled(false)
        }

        private fun handleRefresh(cb: RefreshCallbacks, refreshLayout: RefreshLayout) {
            CommonApp.globalHandler.postDelayed({
                finishRefreshAndNotify(refreshLayout, cb)
            }, 200L)
        }

        /**
         * The layout is finished before the callback runs, so the callback sees it idle;
         * resetNoMoreData lets load-more fire again after an earlier no-more-data state.
         */
        private fun finishRefreshAndNotify(refreshLayout: RefreshLayout, cb: RefreshCallbacks) {
            refreshLayout.finishRefresh() // 刷新成功
            refreshLayout.resetNoMoreData() // 复位上一次加载状态
            cb.onRefresh?.invoke()
        }

        private fun handleLoadMore(cb: RefreshCallbacks, refreshLayout: RefreshLayout) {
            CommonApp.globalHandler.postDelayed({
                finishLoadMoreAndNotify(refreshLayout, cb)
            }, 200L)
        }

        private fun finishLoadMoreAndNotify(refreshLayout: RefreshLayout, cb: RefreshCallbacks) {
            refreshLayout.finishLoadMore() // 加载成功
            cb.onLoadMore?.invoke()
        }

        /**
         * The callbacks are captured when build runs; one left null means its gesture just
         * finishes after 200 ms.
         */
        fun build(init: (RefreshCallbacks.() -> Unit) = {}): RefreshUtils {
            val cb = RefreshCallbacks().apply { init() }

            smartRefreshLayout.setOnRefreshListener { refreshLayout ->
                handleRefresh(cb, refreshLayout)
            }

            smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
                handleLoadMore(cb, refreshLayout)
            }

            return RefreshUtils(smartRefreshLayout)
        }

        fun setAutoRefreshEnabled(enable: Boolean): Builder {
            smartRefreshLayout.setEnableAutoLoadMore(enable)
            return this
        }

        fun setRefreshEnabled(enable: Boolean): Builder {
            smartRefreshLayout.setEnableRefresh(enable)
            return this
        }

        fun setLoadMoreEnabled(enable: Boolean): Builder {
            smartRefreshLayout.setEnableLoadMore(enable)
            return this
        }

        fun setOverScrollEnabled(enable: Boolean): Builder {
            smartRefreshLayout.setEnableOverScrollDrag(enable)
            return this
        }

        fun setEnableLoadMoreAlways(enable: Boolean): Builder {
            smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(enable)
            return this
        }

    }

    fun setRefreshEnabled(enable: Boolean): RefreshUtils {
        smartRefreshLayout.setEnableRefresh(enable)
        return this
    }

    fun setLoadMoreEnabled(enable: Boolean): RefreshUtils {
        smartRefreshLayout.setEnableLoadMore(enable)
        return this
    }

    /**
     * The function and property forms set the same field, so a later assignment replaces an
     * earlier one.
     */
    class RefreshCallbacks {
        var onRefresh: (() -> Unit)? = null
        var onLoadMore: (() -> Unit)? = null

        fun onLoadMore(onLoadMore: () -> Unit) {
            this.onLoadMore = onLoadMore
        }

        fun onRefresh(onRefresh: () -> Unit) {
            this.onRefresh = onRefresh
        }
    }

}
