/*
 * Draws one touched cell of the pattern locker as a translucent filled disc with a white dot at a
 * fifth of its radius. When the pattern is marked as an error, it also draws a red outline.
 */
package com.tornebex.battery.live.ui.views.unlock

import android.graphics.Canvas
import android.graphics.Paint
import com.tornebex.battery.live.R
import com.tornebex.common.ext.getColor
import com.tornebex.common.ext.scaleToScreenWidth
import com.github.ihsg.patternlocker.CellBean
import com.github.ihsg.patternlocker.IHitCellView

class HitCellView : IHitCellView {


    /**
     * The paints are built on the first draw, so the color lookup through getColor happens then,
     * not at construction.
     */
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

    private val errorPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 1f.scaleToScreenWidth()
            color= getColor(R.color.color_ff3320)
        }
    }

    override fun draw(canvas: Canvas, cellBean: CellBean, isError: Boolean) {
        // 外环
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius, bgPaint)
        // 原点
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius / 5, centerPaint)
        // 手指离开后错误的点
        if(isError){
            // The one-unit scaled stroke is centered one scaled unit inside the radius, which
            // keeps the red outline within the filled disc.
            canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius - 1f.scaleToScreenWidth(), errorPaint)
        }
    }

}
