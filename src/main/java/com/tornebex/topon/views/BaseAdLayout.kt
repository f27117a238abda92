/*
 * Frame base for ad containers that tells subclasses when its local visibility changes. In init it
 * gives itself wrap-content params and a 1x1 minimum size when none is set. It also routes the
 * delegate's callback to onVisibilityChanged. The delegate is registered on attach to a window and
 * unregistered on detach, so callbacks arrive only while attached.
 */
package com.tornebex.topon.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tornebex.common.ui.views.LocalVisibleDelegate
import kotlin.jvm.JvmOverloads

/**
 * <p>
 * 广告基础布局
 * </p>
 */
abstract class BaseAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first use, which is the setCallback call in init.
     */
    private val delegate by lazy { LocalVisibleDelegate(this) }

    val isLocallyVisible: Boolean
        get() = delegate.getLocalVisible()

    abstract fun onVisibilityChanged(visible: Boolean)

    init {
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // With no children under wrap-content, the frame measures to its minimum size, so this
        // keeps it at least one pixel high.
        if (minimumHeight == 0) {
            minimumHeight = 1
        }
        if (minimumWidth == 0) {
            minimumWidth = 1
        }
        // These params apply only when the view is added without params of its own.
        this.layoutParams = layoutParams
        delegate.setCallback { onVisibilityChanged(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        delegate.register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delegate.unregister()
    }
}
