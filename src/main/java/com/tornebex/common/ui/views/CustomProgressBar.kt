/*
 * Draws a pill-shaped bar: the full track in translucent white, then a white part whose width
 * follows progress as a percent of the view width.
 */
package com.tornebex.common.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A horizontal progress bar: a rounded track filled from the left to [setProgress] percent.
 */
class CustomProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()

    var progress = 0f
        private set

    /** Percent, clamped to 0..100. */
    fun setProgress(value: Float) {
        // Clamping keeps the fill inside the track: 150 becomes 100 and -5 becomes 0.
        progress = value.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // The same rect is reused with only right changed: a width of 400 at 25 percent fills 0 to
        // 100.
        rect.right = width * progress / 100f
        canvas.drawRoundRect(rect, radius, radius, progressPaint)
    }
}
