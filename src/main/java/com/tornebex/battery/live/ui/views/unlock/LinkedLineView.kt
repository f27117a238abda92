/*
 * Draws the pattern locker's connecting line: a polyline through the centers of the touched cells
 * in touch order, optionally extended to the finger position. It is white normally and red on
 * error. The path and paint are reused across draws, so each call resets the path first.
 */
package com.tornebex.battery.live.ui.views.unlock

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.tornebex.battery.live.R
import com.tornebex.common.ext.getColor
import com.tornebex.common.ext.scaleToScreenWidth
import com.github.ihsg.patternlocker.CellBean
import com.github.ihsg.patternlocker.ILockerLinkedLineView

/**
 * 用户触摸时的连接线
 */
class LinkedLineView : ILockerLinkedLineView {

    /**
     * Shared between calls; draw resets it before adding any points.
     */
    private val path by lazy { Path() }
    private val paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f.scaleToScreenWidth()
        }
    }

    override fun draw(
        canvas: Canvas,
        hitIndexList: List<Int>,
        cellBeanList: List<CellBean>,
        x: Float,
        y: Float,
        isError: Boolean
    ) {
        if(hitIndexList.isEmpty() || cellBeanList.isEmpty()){
            return
        }

        // Reset path
        path.reset()

        // Save canvas state
        val saveCount = canvas.save()

        // Set current color
        val currentColor = if(isError){
            getColor(R.color.color_ff3320)
        }else{
            getColor(R.color.white)
        }

        // Update path
        var isFirst = true
        hitIndexList.forEach {
            // Filter index
            if(it < 0 || it >= cellBeanList.size){
                // Indexes outside cellBeanList are skipped, and the first valid index starts the
                // path with moveTo.
                return@forEach
            }

            // Get cell bean
            val cell = cellBeanList[it]

            // Update path
            if(isFirst){
                path.moveTo(cell.centerX, cell.centerY)
                isFirst = false
            }else{
                path.lineTo(cell.centerX, cell.centerY)
            }
        }

        // Draw to xy point
        if((x != 0f || y != 0f) && hitIndexList.size < 9){
            path.lineTo(x, y)
        }

        // Update paint style
        paint.color = currentColor

        // Draw linked line
        canvas.drawPath(path, paint)

        // Restore canvas state
        canvas.restoreToCount(saveCount)
    }
}
