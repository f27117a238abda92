/*
 * A vertical scroll container whose single child holds a header and a content pane, and whose
 * sticky mode changes how it scrolls. In sticky mode the outer scroll is capped at the header's
 * collapsible range (measured height minus minimum height), and the content is measured that much
 * taller than this view. When the header reports a sticky view top, scrolling past that top, or a
 * touch near it, locks the outer scroll: `scrollable` turns false, touches pass to the children
 * and the listener is told. `smoothUnstick` and `smoothStickToTop` switch between the two states,
 * with delayed runnables that finish the work.
 */
package com.tornebex.common.ui.views.sticky

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tornebex.common.ui.views.MyNestedScrollView
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * The layout must have one direct child that holds exactly two ViewGroups, the header and then the
 * content; `onFinishInflate` checks this.
 */
class HeaderScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : MyNestedScrollView(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = HeaderScrollView::class.java.simpleName
    }

    /**
     * Both are assigned in `onFinishInflate`, so any getter or scroll path that reads them before
     * inflation throws `UninitializedPropertyAccessException`.
     */
    private lateinit var headView: ViewGroup
    private lateinit var contentView: ViewGroup

    /**
     * Each runnable is created once and reused, so `removeCallbacks` can cancel one that is still
     * pending before it is posted again.
     */
    private var resetRvTask: Runnable? = null
    private var scrollToTopTask: Runnable? = null
    private var stickyFixedListener: ((Boolean) -> Unit)? = null

    /**
     * 是否能滚动
     */
    private var scrollable = false

    /**
     * 是否是置顶模式
     */
    private var stickyMode = false

    /**
     * 吸顶高度
     */
    private var stickyFixedTop = 0

    /**
     * Keyed by `hashCode`, with weak references so the lists can still be garbage collected;
     * filled only by `findRecyclerView` and read by `resetRecyclerViews`.
     */
    private val rvArray by lazy { SparseArray<WeakReference<RecyclerView>>() }
    private var nestedScrolled = false
    private var hasStickyLayout = false

    init {
        overScrollMode = OVER_SCROLL_NEVER
        isMotionEventSplittingEnabled = false
        scrollable = true
    }

    /**
     * With visible content, children are measured taller than this view by the collapsible range,
     * so the content fills the screen once the header collapses. Example: height 1000, header 300,
     * minimum 100 gives 1200.
     */
    private val contentViewHeight: Int
        get() = if (contentView.visibility == VISIBLE) measuredHeight + headViewHeight - headViewMinHeight else measuredHeight

    private val headViewHeight: Int
        get() = if (headView.visibility == VISIBLE) headView.measuredHeight else 0

    private val headViewMinHeight: Int
        get() = if (headView.visibility == VISIBLE) headView.minimumHeight else 0

    /**
     * Is 0 when the header is not a `StickyLinearLayout`, and the locking paths all require a top
     * above 0, so locking is then effectively disabled.
     */
    private val stickyFixedViewTop: Int
        get() = (headView as? StickyLinearLayout)?.stickyFixedViewTop ?: 0

    /**
     * Depth-first search that matches only the exact `RecyclerView` class, not subclasses, and
     * registers each match for later reset. In a `ViewPager2` it narrows to the current page only
     * when the pager's inner child holds one view per adapter item; otherwise it searches every
     * attached page and returns the first list it finds.
     */
    private fun findRecyclerView(view: ViewGroup): RecyclerView? {
        if (view is RecyclerView && view.javaClass == RecyclerView::class.java) {
            if (rvArray[view.hashCode()] == null) {
                rvArray.put(view.hashCode(), WeakReference(view))
            }
            return view
        }

        var container: ViewGroup? = view
        if (view is ViewPager2) {
            val child = view.getChildAt(0) as? ViewGroup

            val count = view.adapter?.itemCount ?: 0
            if (child != null && count == child.childCount) {
                val childContainer = child.getChildAt(view.currentItem) as? ViewGroup
                if (childContainer != null) {
                    container = childContainer
                }
            }
        }
        val group = container ?: return null

        for (i in 0 until group.childCount) {
            val v = group.getChildAt(i)
            if (v is ViewGroup) {
                val recyclerView = findRecyclerView(v)
                if (recyclerView != null) {
                    return recyclerView
                }
            }
        }
        return null
    }

    /**
     * Each direct child gets the exact width and the enlarged `contentViewHeight`.
     */
    private fun remeasureChildren() {
        for (i in 0 until childCount) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentViewHeight, MeasureSpec.EXACTLY))
        }
    }

    /**
     * Callback to sticky header view when head layout changes
     */
    private fun onHeadLayoutChange(owner: HeaderScrollView, v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        (headView as? StickyLinearLayout)?.onHostScrollChanged(owner, scrollX, scrollY, scrollX, scrollY)
    }

    /**
     * On down, up, cancel or outside, it snaps and locks if the sticky top is at most 5 px below
     * the current scroll. Example: top 400, scrollY 396 scrolls to 400 and locks. It does not
     * check `stickyMode`.
     */
    private fun updateStickyOnTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                if (!scrollable) return
                val top = stickyFixedViewTop
                if (top > 0 && top <= scrollY + 5) {
                    stickyFixedTop = top
                    super.scrollTo(0, top)
                    setScrollable(false)
                    return
                }
            }
        }
    }

    /**
     * Returns true when it took over the scroll. While locked it only follows a changed sticky
     * top, for instance after a header relayout. While scrollable, a request past the top is
     * clamped to the top: top 400, y 450 scrolls to 400. The inner list is then reset to its first
     * item.
     */
    private fun handleStickyScroll(x: Int, y: Int): Boolean {
        val top = stickyFixedViewTop
        if (!scrollable && top != stickyFixedTop) {
            stickyFixedTop = top
            super.scrollTo(x, top)
            return true
        } else if (scrollable && top > 0 && y > top) {
            stickyFixedTop = top
            super.scrollTo(x, top)
            findRecyclerView(contentView)?.run {
                // Scroll the inner RecyclerView back to its top once the outer view is stuck
                if (canScrollVertically(-1)) {
                    scrollToPosition(0)
                }
            }
            return true
        }
        return false
    }

    /**
     * Locks first, animates to one pixel past the sticky top, then after `duration` posts a plain
     * `scrollTo` to the same target.
     */
    fun smoothUnstick(duration: Int = 500) {
        if (!scrollable) return
        setScrollable(false)
        val endY = stickyFixedViewTop + 1
        smoothScrollTo(0, endY, duration)
        removeCallbacks(scrollToTopTask)

        if (scrollToTopTask == null) {
            scrollToTopTask = Runnable { scrollToY(this@HeaderScrollView, endY) }
        }
        postDelayed(scrollToTopTask, duration.toLong())
    }

    private fun scrollToY(scrollView: HeaderScrollView, y: Int) {
        scrollView.scrollTo(0, y)
    }

    /**
     * Does nothing when the value is unchanged. The listener gets true when scrolling becomes
     * locked. Unlocking also stops any settling inner fling.
     */
    private fun setScrollable(value: Boolean) {
        if (scrollable == value) return
        scrollable = value
        if (value) stopRecyclerScroll()
        stickyFixedListener?.invoke(!scrollable)
    }

    /**
     * Unlocks and animates the outer view to 0. After 200 ms every registered list still alive is
     * scrolled back to position 0.
     */
    fun smoothStickToTop(duration: Int = 500) {
        if (scrollable) return
        setScrollable(true)
        smoothScrollTo(0, 0, duration)
        removeCallbacks(resetRvTask)
        if (resetRvTask == null) {
            resetRvTask = Runnable { resetRecyclerViews(this@HeaderScrollView) }
        }
        postDelayed(resetRvTask, 200)
    }

    /**
     * Entries whose list has been garbage collected are skipped.
     */
    private fun resetRecyclerViews(scrollView: HeaderScrollView) {
        val recyclerViews = scrollView.rvArray
        val size = recyclerViews.size()
        if (size > 0) {
            for (i in 0 until size) {
                val weakReference = recyclerViews.valueAt(i)
                val recyclerView = weakReference.get()
                recyclerView?.run {
                    scrollToPosition(0)
                }
            }
        }
    }

    /**
     * In sticky mode, once a nested scroll has happened, it only invalidates and reports true
     * instead of calling super.
     */
    override fun awakenScrollBars(): Boolean {
        return when {
            !stickyMode -> {
                super.awakenScrollBars()
            }
            nestedScrolled -> {
                invalidate()
                true
            }
            else -> {
                super.awakenScrollBars()
            }
        }
    }

    /**
     * In sticky mode the fling goes to the inner list while that list can still scroll down;
     * otherwise the outer view flings.
     */
    override fun fling(velocityY: Int) {
        if (!stickyMode) {
            super.fling(velocityY)
            return
        }

        findRecyclerView(contentView)?.run {
            if (canScrollVertically(1)) {
                // We want scroll the inner RecyclerView first.
                fling(0, velocityY)
            } else {
                // If there is no view to be scrolled, just call super to scroll the host.
                super.fling(velocityY)
            }
        } ?: super.fling(velocityY)
    }

    val isStickyFixed: Boolean
        get() = stickyMode && scrollable.not()

    val isStickyMode: Boolean
        get() = stickyMode

    /**
     * Pending tasks are cancelled and the listener is dropped, so it must be set again if this
     * view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(resetRvTask)
        removeCallbacks(scrollToTopTask)
        stickyFixedListener = null
    }

    /**
     * Throws `IllegalStateException` when the container does not have exactly two children. The
     * casts throw `ClassCastException` when any of these views is not a ViewGroup.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val container = getChildAt(0) as ViewGroup
        if (container.childCount != 2) {
            throw IllegalStateException("$TAG is designed for nested scrolling and can only have two direct child")
        }

        this.headView = container.getChildAt(0) as ViewGroup
        this.contentView = container.getChildAt(1) as ViewGroup

        hasStickyLayout = headView is StickyLinearLayout

        // A header relayout pushes the current scroll to the sticky header so it can reposition
        // itself.
        if (hasStickyLayout) {
            headView.addOnLayoutChangeListener { v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
                onHeadLayoutChange(this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
        }
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Leave touch events to the children while not scrollable
        updateStickyOnTouch(ev)
        // `updateStickyOnTouch` runs first, so the event that causes the lock is already left to
        // the children.
        return if (!scrollable) false else super.onInterceptTouchEvent(ev)
    }

    /**
     * In sticky mode the spec sizes are taken directly. The header is measured with unbounded
     * height first, because `contentViewHeight` reads its measured height when the children are
     * remeasured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!stickyMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        headView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        remeasureChildren()
    }

    /**
     * The parent gets the first chance at the scroll. If it consumes nothing, an upward drag (dy >
     * 0) is taken by this view while the header is not collapsed. Example: range 200, scrollY 150,
     * dy 80 scrolls to 200 (clamped) but reports all 80 as consumed.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (!stickyMode) {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
            return
        }
        // UP-slide
        if (!dispatchNestedPreScroll(dx, dy, consumed, null, type)) {
            val headDiffHeight = headViewHeight - headViewMinHeight
            if (dy > 0 && scrollY < headDiffHeight) {
                nestedScrolled = true
                scrollBy(0, dy)
                consumed[1] = dy
            }
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        nestedScrolled = true
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
    }

    /**
     * In sticky mode the reported scroll never exceeds the header's collapsible range.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (!stickyMode) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
            return
        }
        val maxY = headViewHeight - headViewMinHeight
        super.onOverScrolled(scrollX, min(maxY, scrollY), clampedX, clampedY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only a `StickyLinearLayout` header receives scroll updates.
        if (stickyMode && hasStickyLayout) {
            (headView as? StickyLinearLayout)?.onHostScrollChanged(this, l, t, oldl, oldt)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Ignore touch events while not scrollable
        updateStickyOnTouch(ev)
        return if (!scrollable) false else super.onTouchEvent(ev)
    }

    /**
     * Halts a settling fling and ends the list's non-touch nested scroll.
     */
    fun stopRecyclerScroll() {
        findRecyclerView(contentView)?.run {
            if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                stopScroll()
            }
            onStopNestedScroll(this, ViewCompat.TYPE_NON_TOUCH)
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        // In sticky mode every scroll is clamped to headViewHeight minus the header's minimum
        // height; otherwise the whole content scrolls.
        val headDiffHeight = headViewHeight - headViewMinHeight
        if (!stickyMode) {
            super.scrollTo(x, y)
            return
        }
        // While locked, only a changed sticky top moves the view. While scrollable, crossing the
        // sticky top locks it; otherwise the scroll is clamped to the header range.
        if (!scrollable) {
            handleStickyScroll(x, y)
        } else if (handleStickyScroll(x, y)) {
            setScrollable(false)
        } else {
            super.scrollTo(x, min(headDiffHeight, y))
        }
    }

    fun setStickyFixedListener(listener: (Boolean) -> Unit) {
        this.stickyFixedListener = listener
    }

    /**
     * A layout pass is requested because `onMeasure` measures differently in each mode.
     */
    fun setStickyMode(enable: Boolean) {
        if (stickyMode == enable) return
        stickyMode = enable
        requestLayout()
    }

    /**
     * A new touch drag in sticky mode stops any inner fling that is still running, so the two
     * scrolls do not compete.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        if (stickyMode && scrollable && type == ViewCompat.TYPE_TOUCH) {
            stopRecyclerScroll()
        }
        return super.startNestedScroll(axes, type)
    }
}
