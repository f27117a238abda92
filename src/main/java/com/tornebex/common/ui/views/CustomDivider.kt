/*
 * Draws RecyclerView item dividers through Y_DividerItemDecoration. Each item gets one line of
 * dividerSize in color, on its bottom when horizontal is true and on its right otherwise.
 */
package com.tornebex.common.ui.views

import androidx.annotation.ColorRes
import com.tornebex.common.R
import com.tornebex.common.ext.getColor
import com.blankj.utilcode.util.Utils
import com.yanyusong.y_divideritemdecoration.Y_Divider
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration

/**
 * 基础 分割线
 * 针对 RecyclerView
 */
open class CustomDivider constructor(var dividerSize: Float = 0f, @ColorRes colorRes: Int = R.color.transparent) : Y_DividerItemDecoration(Utils.getApp()) {

    var includeFirstDivider = true
    var horizontal = true
    /**
     * Computed from colorRes once, at construction. Assign color directly to change it later.
     */
    var color = colorRes.getColor()

    override fun getDivider(itemPosition: Int): Y_Divider? {
        val divider: Y_Divider
        var size = dividerSize
        // When includeFirstDivider is false, item 0 gets a zero-size line, so no divider shows
        // beside the first item.
        if (itemPosition == 0 && !includeFirstDivider) {
            size = 0f
        }
        val builder = Y_DividerBuilder()
        if (horizontal) {
            divider = builder.setBottomSideLine(true, color, size, 0f, 0f).create()
        } else {
            divider = builder.setRightSideLine(true, color, size, 0f, 0f).create()
        }
        return divider
    }

}
