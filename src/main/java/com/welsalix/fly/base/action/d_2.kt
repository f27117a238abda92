package com.welsalix.fly.base.action

/**
 * [HandlerAction] under its short names.
 */
interface d_2 : HandlerAction {

    fun H(action: () -> Unit, delayMillis: Long): Boolean = postDelayed(action, delayMillis)

    fun X() = removeAllCallbacks()
}
