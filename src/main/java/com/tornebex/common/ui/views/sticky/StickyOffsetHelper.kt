/*
 * Keeps a view moved by a chosen top and left offset from a recorded layout position. recordLayout
 * captures the base position, the setters store new offsets, and applyOffsets moves the view to
 * match. The enabled flags only block the setters; applyOffsets still applies both stored offsets.
 */
package com.tornebex.common.ui.views.sticky

import android.view.View
import androidx.core.view.ViewCompat

/**
 * 辅助类，用于管理 View 的位置偏移逻辑
 *
 * 该类负责记录 View 的布局坐标，并处理其垂直和水平偏移。
 */
class StickyOffsetHelper(private val view: View) {

    // 记录 View 的原始布局坐标
    private var layoutTop = 0
    private var layoutLeft = 0

    // 当前设置的偏移量
    private var topOffset = 0
    private var leftOffset = 0

    // 偏移功能开关
    private var verticalEnabled = true
    private var horizontalEnabled = true

    /**
     * 应用当前的偏移量到 View
     *
     * 计算 View 当前位置与目标偏移位置的差值，并使用 ViewCompat 进行移动。
     */
    fun applyOffsets() {
        // Moves by the target offset minus the current displacement, so repeat calls do not add
        // up. Example: layoutTop 100, view.top 110, topOffset 25 gives a move of 15, which puts
        // top at 125; a second call moves 0.
        ViewCompat.offsetTopAndBottom(view, topOffset - (view.top - layoutTop))
        ViewCompat.offsetLeftAndRight(view, leftOffset - (view.left - layoutLeft))
    }

    fun getLayoutLeft(): Int = layoutLeft

    fun getLayoutTop(): Int = layoutTop

    fun getLeftOffset(): Int = leftOffset

    fun getTopOffset(): Int = topOffset

    fun isHorizontalEnabled(): Boolean = horizontalEnabled

    fun isVerticalEnabled(): Boolean = verticalEnabled

    /**
     * 记录 View 当前的布局坐标
     */
    fun recordLayout() {
        // Call this after layout and before any offset is applied. If the view is already offset,
        // that offset becomes part of the base.
        layoutTop = view.top
        layoutLeft = view.left
    }

    fun setHorizontalEnabled(horizontalEnabled: Boolean) {
        this.horizontalEnabled = horizontalEnabled
    }

    /**
     * 设置水平偏移量
     *
     * @param offset 目标水平偏移值
     * @return 如果偏移量发生变化并成功应用返回 true，否则返回 false
     */
    fun setLeftOffset(offset: Int): Boolean {
        // Returns false when horizontal offsets are disabled or the value is unchanged. Turning
        // the flag off does not reset an offset already applied.
        if (horizontalEnabled && leftOffset != offset) {
            leftOffset = offset
            applyOffsets()
            return true
        }
        return false
    }

    /**
     * 设置垂直偏移量
     *
     * @param offset 目标垂直偏移值
     * @return 如果偏移量发生变化并成功应用返回 true，否则返回 false
     */
    fun setTopOffset(offset: Int): Boolean {
        if (verticalEnabled && topOffset != offset) {
            topOffset = offset
            applyOffsets()
            return true
        }
        return false
    }

    fun setVerticalEnabled(verticalEnabled: Boolean) {
        this.verticalEnabled = verticalEnabled
    }
}
