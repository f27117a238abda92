/*
 * Gives implementers main-thread delayed posts through one shared Handler; BaseFlyFragment drops
 * them when it is destroyed.
 */
package com.welsalix.fly.base.action

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Delayed work on the main thread. Each implementing object is the token of its own posts, so
 * removeAllCallbacks removes only what that object posted.
 */
interface HandlerAction {

    /**
     * A negative delay becomes 0, so the action runs when the main queue next reaches it.
     */
    fun postDelayed(action: () -> Unit, delayMillis: Long): Boolean =
        MAIN_HANDLER.postAtTime(action, this, SystemClock.uptimeMillis() + delayMillis.coerceAtLeast(0))

    fun removeAllCallbacks() = MAIN_HANDLER.removeCallbacksAndMessages(this)

    companion object {
        val MAIN_HANDLER = Handler(Looper.getMainLooper())
    }
}
