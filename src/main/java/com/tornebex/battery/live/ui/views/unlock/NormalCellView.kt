/*
 * Draws one untouched cell of the pattern locker as a translucent filled disc with a white center
 * dot. These are the same two layers as the touched cell, without the error outline.
 */
package com.tornebex.battery.live.ui.views.unlock

import android.graphics.Canvas
import android.graphics.Paint
import com.tornebex.battery.live.R
import com.tornebex.common.ext.getColor
import com.github.ihsg.patternlocker.CellBean
import com.github.ihsg.patternlocker.INormalCellView

class NormalCellView : INormalCellView {

    private val bgPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = getColor(R.color.color_57ffffff)
        }
    }

    private val centerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = getColor(R.color.white)
        }
    }

    /**
     * The dot radius is a fifth of the cell radius, so a 50-pixel cell gets a 10-pixel dot.
     */
    override fun draw(canvas: Canvas, cellBean: CellBean) {
        // 外环
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius, bgPaint)
        // 原点
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius / 5, centerPaint)
    }
}
