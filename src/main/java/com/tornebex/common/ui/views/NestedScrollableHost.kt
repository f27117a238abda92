/*
 * Wraps one scrollable child placed inside a ViewPager2 and decides, per gesture, whether the
 * nearest ancestor ViewPager2 may intercept touches. On down it forbids interception; once
 * movement passes the touch slop, a move across the pager's axis, or along it where the child
 * cannot scroll further, hands the gesture back to the pager, otherwise the child keeps it.
 */
package com.tornebex.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * 解决ViewPager2嵌套ViewPager2滑动冲突问题
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var touchSlop = 0

    private var touchStartX = 0f
    private var touchStartY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(event = e)
        return super.onInterceptTouchEvent(e)
    }

    private fun updateParentIntercept(event: MotionEvent) {
        val parentViewPager = parentViewPager ?: return

        val orientation = parentViewPager.orientation

        // Early return 如果子对象不能在任何方向上滚动，则不需要拦截
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                touchStartY = event.y

                // 如果手指按下,立即阻止父高阶相关ViewPager2拦截,在取消按下设置
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx: Float = event.x - touchStartX
                val dy: Float = event.y - touchStartY

                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Distance along the pager's axis is halved, favouring the cross-axis reading.
                // Example: horizontal pager, dx 40, dy 30 gives 20 and 30; with a slop of 16,
                // scaleDy is larger, so the parent may intercept.
                val scaleDx: Float = abs(dx) * if (isVpHorizontal) 0.5f else 1f
                val scaleDy: Float = abs(dy) * if (isVpHorizontal) 1f else 0.5f

                if (scaleDx > touchSlop || scaleDy > touchSlop) {
                    if (isVpHorizontal == (scaleDy > scaleDx)) {

                        //拦截事件给 ViewPager2 native
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            // 给孩子
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // 拦截给父ViewPager2
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    private val child: View?
        /**
         * 获取当前view的第一个子元素
         */
        get() = if (childCount > 0) getChildAt(0) else null

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The sign is negated: a finger moving right (positive delta) asks whether the child can
        // scroll left, direction -1.
        val direction = -sign(delta.toDouble()).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * 遍历当前所有 但 嵌套通过viewpager2的View，如果父类中有ViewPager2，返回不为空，否则则返回null
     */
    private val parentViewPager: ViewPager2?
        get() {
            var parentView: View? = parent as? View

            // Walks up until the first ViewPager2, or until a parent that is not a View, which
            // yields null.
            while (parentView != null && parentView !is ViewPager2)
                parentView = parentView.parent as? View

            return parentView as? ViewPager2
        }

}
