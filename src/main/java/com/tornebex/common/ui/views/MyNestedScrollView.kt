/*
 * Reports scroll state and arrival at the top or bottom to a ScrollListener. Touch down and move
 * mark the view as dragging; up and cancel start a 100 ms timer whose finish sets the idle state.
 * Scroll changes made while no finger is down restart that timer, so idle is reported 100 ms after
 * the last scroll change. With onlyChildScroll set, the view neither intercepts nor handles
 * touches, and ignores scrollTo.
 */
package com.tornebex.common.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 *
 * @Desc: 嵌套滚动监听
 *
 */
open class MyNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    // 监听器
    private var scrollListener: ScrollListener? = null

    // 是否只是子View的滚动,默认为false
    private var onlyChildScroll: Boolean = false

    /** 定时器,用来判断滚动状态 */
    private var idleTimer: CountDownTimer? = null

    // 是否处于拖动状态
    private var dragging = false

    // scroll状态
    private var scrollState = SCROLL_STATE_IDLE

    /**
     * Scroll事件监听器
     */
    interface ScrollListener {

        /**
         * 将scrollview滚动到顶部
         */
        fun onScrollToTop()

        /**
         * scrollview 滚动到底部
         */
        fun onScrollToBottom()

        /**
         * 滚动状态改变,目前只需要改变两个time：
         *
         * SCROLL_STATE_IDLE 和 SCROLL_STATE_DRAGGING
         */
        fun onScrollStateChanged(newState: Int)
    }

    /**
     * ScrollListener适配器
     */
    open class SimpleScrollListener : ScrollListener {
        override fun onScrollStateChanged(newState: Int) {}

        override fun onScrollToTop() {}

        override fun onScrollToBottom() {}
    }

    companion object {
        const val SCROLL_STATE_IDLE = 1     // Indicates that the scroll view is in idle state
        const val SCROLL_STATE_DRAGGING = 1 shl 1     // Indicates that the scroll view is in the dragging state
    }

    /**
     * 取消延时器
     */
    private fun cancelIdleTimer() {
        idleTimer?.cancel()
    }

    /**
     * 是否处于拖动状态
     */
    private fun setDragging(isDragging: Boolean) {
        // Releasing does not set idle at once; idle arrives only when the timer finishes.
        dragging = isDragging
        if (isDragging) {
            cancelIdleTimer()
            setScrollState(SCROLL_STATE_DRAGGING)
        } else {
            startIdleTimer()
        }
    }

    /**
     * 开启延时器
     */
    private fun startIdleTimer() {
        if (idleTimer == null) {
            // Created once and reused; each start restarts the 100 ms countdown, and the 1 ms
            // ticks do nothing.
            idleTimer = object : CountDownTimer(100, 1) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    setScrollState(SCROLL_STATE_IDLE)
                }
            }
        }
        idleTimer?.start()
    }

    private fun setScrollState(state: Int) {
        scrollState = state
        scrollListener?.onScrollStateChanged(state)

        // 监听状态
        if (state == SCROLL_STATE_IDLE) {
            // The top check returns first, so content no taller than the view reports only the
            // top.
            if (scrollY == 0) { //回到顶部
                scrollListener?.onScrollToTop()
                return
            }
            // 获取最底部的View
            val child: View? = getChildAt(0)
            // 判断底部View的height和scrollview的scrollY+scrollview的height相等，即已经滚动到底部
            if (child != null && child.measuredHeight == scrollY + height) {
                scrollListener?.onScrollToBottom()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending timer from reporting idle after the view leaves the window.
        cancelIdleTimer()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // 如果只是要监听子View，则不拦截
        if (onlyChildScroll) {
            // Returning false lets children receive every touch stream untouched.
            return false
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // 如果只是要监听子View，则不拦截
        if (onlyChildScroll) {
            return
        }

        // 如果要监听自己，则调用super监听自己
        super.onScrollChanged(l, t, oldl, oldt)
        if (scrollListener != null) {
            // While a finger is down, touch events own the state, so scroll changes they cause are
            // ignored here.
            if (dragging) {
                return
            }
            // Cancelling and restarting on each change pushes the idle report back, e.g. a fling
            // reports idle 100 ms after its last frame.
            cancelIdleTimer()
            if (scrollState != SCROLL_STATE_DRAGGING) {
                setScrollState(SCROLL_STATE_DRAGGING)
            }
            startIdleTimer()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 如果只是要监听子View，则不拦截
        if (onlyChildScroll) {
            return false
        }
        // State is tracked only when a listener is set.
        if (scrollListener != null) {
            // Any exception thrown while updating state or in the listener is swallowed, and the
            // event still reaches super.
            try {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> setDragging(true)
                    MotionEvent.ACTION_UP -> setDragging(false)
                    MotionEvent.ACTION_MOVE -> setDragging(true)
                    MotionEvent.ACTION_CANCEL -> setDragging(false)
                }
            } catch (e: Throwable) {
            }
        }
        return super.onTouchEvent(event)
    }

    override fun scrollTo(x: Int, y: Int) {
        // 如果只是要监听子View，则不拦截
        if (onlyChildScroll) {
            // Programmatic scrolls are dropped as well while only children scroll.
            return
        }

        // 如果要监听自己的滚动，则super
        super.scrollTo(x, y)
    }

    /**
     * 设置是否只让子View滚动
     */
    fun setOnlyChildScroll(only: Boolean) {
        onlyChildScroll = only
    }

    /**
     * 设置Scroll监听器
     */
    fun setScrollListener(scrollListener: ScrollListener) {
        this.scrollListener = scrollListener
    }

}
