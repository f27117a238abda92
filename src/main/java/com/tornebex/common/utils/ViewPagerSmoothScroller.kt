/*
 * Scrolls a ViewPager2 to a target page over a chosen duration by driving a fake drag from a
 * ValueAnimator. smoothScrollTo captures the current page and posts the work to the view's message
 * queue. startSmoothScroll animates from 0 to the total pixel distance and begins and ends the
 * fake drag along with the animation. onAnimatorUpdate feeds each frame's change since the
 * previous frame to fakeDragBy.
 */
package com.tornebex.common.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 平滑滚动工具类，基于 Fake Drag 和属性动画实现，
 * 可自定义滚动时长。
 */
class ViewPagerSmoothScroller(viewPager2: ViewPager2) {

    private val mViewPager: ViewPager2 = viewPager2

    // 上次拖动的偏移量，用于计算增量
    private var mLastDragOffset = 0

    /**
     * 平滑滚动到指定页面
     * @param itemIndex 目标页面索引
     * @param duration 滚动时长，默认0
     */
    fun smoothScrollTo(itemIndex: Int, duration: Long = 0L) {
        val currentItem = mViewPager.currentItem
        if (itemIndex == currentItem) {
            return
        }
        // 投递到 ViewPager 的消息队列中执行
        mViewPager.post {
            startSmoothScroll(itemIndex, currentItem, duration)
        }
    }

    private fun startSmoothScroll(itemIndex: Int, currentItem: Int, duration: Long) {
        val pageWidth = mViewPager.width
        // Example: a width of 1080 moving from page 1 to page 3 gives 2160; moving backwards gives
        // a negative distance.
        val scrollDistance = pageWidth * (itemIndex - currentItem)
        // Reset so the first frame's delta is measured from zero.
        mLastDragOffset = 0

        // 使用 ValueAnimator 平滑动画
        val animator = ValueAnimator.ofInt(0, scrollDistance)
        animator.interpolator = AccelerateDecelerateInterpolator()
        // A zero or negative duration becomes 1 ms, so the scroll completes in about one frame.
        animator.duration = if (duration <= 0) 1L else duration
        animator.addUpdateListener { anim -> onAnimatorUpdate(anim) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mViewPager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                mViewPager.endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * 每帧更新时回调，依据当前动画值计算增量并传递给 fakeDragBy
     */
    private fun onAnimatorUpdate(animator: ValueAnimator) {
        val currentDragOffset = (animator.animatedValue as? Int) ?: 0
        // Example: animated values 0, 300 and 750 yield deltas of 300 and then 450, which add up
        // to the distance covered so far.
        val dragOffset = (currentDragOffset - mLastDragOffset).toFloat()
        // ViewPager2 方向：向左为负
        mViewPager.fakeDragBy(-dragOffset)
        mLastDragOffset = currentDragOffset
    }
}
