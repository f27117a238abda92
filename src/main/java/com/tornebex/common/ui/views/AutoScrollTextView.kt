/*
 * Cycles a list of texts through a TextSwitcher, showing one line at a time and advancing every
 * duration milliseconds. Size, color and interval are read from XML attributes in init, and
 * makeView builds each child TextView from them. Call setTextList first, then startAutoScroll,
 * which shows the next text, reports its index to the callback and reposts itself through
 * startScrollRunnable while there is more than one text. stopAutoScroll and detaching from the
 * window remove the pending step.
 */
package com.tornebex.common.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import com.tornebex.common.R

/**
 * 自动滚动TextView
 */
class AutoScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextSwitcher(context, attrs), ViewSwitcher.ViewFactory {

    // 文字大小
    private var textSize: Float = 12f

    // 文字颜色
    private var textColor: Int = Color.WHITE

    // 上次滚到的位置
    private var position = -1

    // 滚动文字集合
    private val textList = arrayListOf<CharSequence>()

    // 记录滚动回调，在生命周期需要用到
    private var startScrollCallback: ((position: Int) -> Unit) = {}

    // 刷新数据
    private val startScrollRunnable by lazy {
        // Reuses the last stored callback, so every timed step reports indexes to the same
        // listener.
        Runnable {
            startAutoScroll(startScrollCallback)
        }
    }

    // 滚动间隔时间，默认:1000毫秒
    private var duration = 1000L

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AutoScrollTextView)
            .apply {
                textSize = getDimensionPixelSize(
                    R.styleable.AutoScrollTextView_astv_textSize,
                    12
                ).toFloat()

                textColor = getColor(
                    R.styleable.AutoScrollTextView_astv_textColor,
                    textColor
                )

                duration = getInt(
                    R.styleable.AutoScrollTextView_astv_duration,
                    1000
                ).toLong()

            }.recycle()

        // Must run before any setText call, because setText writes into the child views that this
        // factory creates.
        setFactory(this)
    }

    /**
     * Has an effect only when there are two or more texts. New text slides up from inDuration
     * pixels below, and old text slides up outDuration pixels. For example, 300 gives a 300 px
     * move over 300 ms.
     */
    fun setScrollAnimations(inDuration: Long, outDuration: Long) {
        if (textList.size > 1) {
            val inTranslateAnimation =
                TranslateAnimation(0f, 0f, inDuration.toFloat(), 0f)
            inTranslateAnimation.duration = inDuration
            inAnimation = inTranslateAnimation
            val outTranslateAnimation =
                TranslateAnimation(0f, 0f, 0f, -outDuration.toFloat())
            outTranslateAnimation.duration = outDuration
            outAnimation = outTranslateAnimation
        }
    }

    fun startAutoScroll(callback: ((position: Int) -> Unit) = {}) {
        this.startScrollCallback = callback

        if (textList.size > 0) {
            // Advances the stored cursor and wraps it. With 3 texts, -1 becomes 0, then 1, then 2,
            // and 3 maps back to 0.
            val position = ++this.position % textList.size
            this.setText(textList[position])
            callback.invoke(position)
        }

        if (textList.size > 1) {
            // Removes any pending step first, so repeated calls leave only one step queued.
            this.stopAutoScroll()
            postDelayed(startScrollRunnable, duration)
        }
    }

    fun stopAutoScroll() {
        removeCallbacks(startScrollRunnable)
    }

    override fun makeView(): View {
        return TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            gravity = Gravity.CENTER
            maxLines = 1
            setTextColor(textColor)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, this@AutoScrollTextView.textSize
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer so the posted step does not keep running after the view leaves the
        // window.
        stopAutoScroll()
    }

    override fun setText(text: CharSequence) {
        // Fills the hidden child and then switches to it, so the in and out animations play.
        val textView = this.nextView as? TextView
        textView?.setText(text)
        showNext()
    }

    fun setTextList(titles: List<CharSequence>) {
        if (textList.isNotEmpty()) {
            textList.clear()
        }
        textList.addAll(titles)
        // Resets the cursor so the next startAutoScroll shows the first new text.
        this.position = -1
    }

}
