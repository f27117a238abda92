package com.tornebex.battery.live.utils

/**
 * Holds no state and returns true on every call.
 */
internal object AlwaysTrueCallback : () -> Boolean {
    override fun invoke(): Boolean = true
}
