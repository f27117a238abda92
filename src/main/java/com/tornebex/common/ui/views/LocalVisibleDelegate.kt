/*
 * Tracks whether the view is at least partly on screen by re-running getLocalVisibleRect on every
 * global layout and scroll change of its view tree, and passes only changes to the callback.
 * register unpauses and attaches both listeners; unregister pauses, clears the stored state and
 * detaches them, so a later register starts fresh.
 */
package com.tornebex.common.ui.views

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.tornebex.common.ext.appScreenHeight
import com.tornebex.common.ext.appScreenWidth

class LocalVisibleDelegate(private val view: View) : ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * getLocalVisibleRect writes the visible area into this rect, so it serves as a reused output
     * buffer on every check.
     */
    private val rect: Rect by lazy {
        Rect(
            0,
            0,
            appScreenWidth,
            appScreenHeight
        )
    }

    private var localVisible = false

    private var lastReported: Boolean? = null

    private var paused = false

    private var callback: ((Boolean) -> Unit)? = null

    private fun checkVisibility() {
        if (paused) {
            return
        }

        localVisible = view.getLocalVisibleRect(rect)
        // lastReported is null after construction or unregister, so the first check always invokes
        // the callback, even when the view is hidden.
        if (lastReported != localVisible) {
            lastReported = localVisible
            callback?.invoke(localVisible)
        }
    }

    fun getLocalVisible(): Boolean {
        return localVisible
    }

    fun register() {
        paused = false
        view.viewTreeObserver.let {
            if (it.isAlive) {
                it.addOnGlobalLayoutListener(this)
                it.addOnScrollChangedListener(this)
            }
        }
    }

    fun unregister() {
        paused = true
        localVisible = false
        lastReported = null

        view.viewTreeObserver.let {
            if (it.isAlive) {
                it.removeOnGlobalLayoutListener(this)
                it.removeOnScrollChangedListener(this)
            }
        }
    }

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    override fun onGlobalLayout() {
        checkVisibility()
    }

    override fun onScrollChanged() {
        checkVisibility()
    }


}
