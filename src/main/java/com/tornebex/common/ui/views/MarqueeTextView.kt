/*
 * Text view that always reports itself focused, so a marquee keeps running as if the view held
 * focus.
 */
package com.tornebex.common.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 *
 * @Desc: 跑马灯文字效果(会一直占用焦点)
 *
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun isFocused(): Boolean = true
}
