/*
 * Lets the user drag the parent view to the right. On release, it either animates the parent off
 * the right edge and calls the listener, or animates it back to scroll position 0. onLayout
 * captures the parent and the width. onTouchEvent scrolls the parent during the drag and picks the
 * outcome on ACTION_UP. computeScroll then steps the Scroller frame by frame, and isFinishing
 * carries the chosen outcome from the touch handler to computeScroll.
 */
package com.tornebex.battery.live.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Scroller
import kotlin.math.abs

/**
 * 向右滑动时滚动parentView，松手时滑过四分之一宽度则滑出屏幕并通知监听，否则回到开始的位置
 */
class SlidingFinishLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mTouchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private val mScroller by lazy { Scroller(context) }

    /**
     * Set in onLayout; while it is null, every scroll call is skipped and scrollX is read as 0.
     */
    private var parentView: ViewGroup? = null

    private var downX = 0;
    private var downY = 0;
    private var lastX = 0

    private var viewWidth = 0

    private var isSwiping = false

    private var slidingFinishListener: OnSlidingFinishListener? = null
    private var isFinishing = false

    fun setOnSlidingFinishListener(onSlidingFinishListener: OnSlidingFinishListener) {
        slidingFinishListener = onSlidingFinishListener
    }

    private fun scrollBackToStart() {
        val startX = parentView?.scrollX ?: 0
        val delta = -startX
        // The duration in milliseconds equals the distance, so scrollX -200 returns to 0 over 200
        // ms.
        mScroller.startScroll(parentView?.scrollX ?: 0, 0, delta, 0, abs(startX))
        postInvalidate()
    }

    private fun scrollOutOfScreen() {
        val startX = viewWidth + (parentView?.scrollX ?: 0)
        // With width 1080 and scrollX -400, startX is 680 and delta is -679, so the animation ends
        // at scrollX -1079, one pixel short of the full width, over 680 ms.
        val delta = -startX + 1
        mScroller.startScroll(parentView?.scrollX ?: 0, 0, delta, 0, abs(startX))
        postInvalidate()
    }

    override fun computeScroll() {
        // 判断Scoller是否执行完毕：
        if (mScroller.computeScrollOffset()) {
            parentView?.scrollTo(mScroller.currX, mScroller.currY)
            postInvalidate()
            // computeScrollOffset still returns true on the frame that reaches the end, so the
            // listener fires once there, and only after an out-of-screen animation.
            if (mScroller.isFinished && null != slidingFinishListener && isFinishing) {
                slidingFinishListener?.onSlidingFinish()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // 获取parentView:
            parentView = parent as? ViewGroup
            viewWidth = width
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX.toInt();
                lastX = downX;
                downY = event.rawY.toInt();
            }
            MotionEvent.ACTION_MOVE -> {
                val nowX = event.rawX.toInt();
                val nowY = event.rawY.toInt();
                // This is positive when the finger moves left, so scrolling by it keeps the
                // content moving with the finger.
                val offsetX = lastX - nowX;
                lastX = nowX;
                if (abs(nowX - downX) > mTouchSlop && abs(nowY - downY) < mTouchSlop) {
                    //当手指横向拖动距离大于mTouchSlop且纵向小于mTouchSlop时，认为应该进行滚动
                    isSwiping = true
                }
                // Moves made while the finger is left of its down point are not applied, and
                // nothing scrolls until the slop test above has passed.
                if ((nowX - downX) >= 0 && isSwiping) {
                    // 手指移动时，对parentView进行滚动
                    parentView?.scrollBy(offsetX, 0);
                }
            }
            MotionEvent.ACTION_UP -> {
                isSwiping = false;
                // With width 1080 the threshold is -270, so a drag of at least a quarter of the
                // width finishes.
                if ((parentView?.scrollX ?: 0) <= -viewWidth / 4) {
                    isFinishing = true
                    scrollOutOfScreen()
                } else {
                    // 否则的话Scroller滚动到开始的位置
                    scrollBackToStart()
                    isFinishing = false
                }
            }
        }
        // Consuming every event keeps the later MOVE and UP events of the gesture coming to this
        // view.
        return true
    }

    interface OnSlidingFinishListener {
        fun onSlidingFinish()
    }
}
