/*
 * Stores ValueCallback objects under arbitrary tags in one shared table, so one component can
 * register a callback and another can fetch or remove it.
 */
package com.tornebex.weather.common.callback

import java.util.WeakHashMap

/**
 * @desc 全局Callback管理类
 */
class GlobalCallbackManager {

    companion object {
        val instance: GlobalCallbackManager by lazy {
            GlobalCallbackManager()
        }

        /**
         * Weak keys: an entry disappears once its tag is unreachable elsewhere, and registering an
         * existing tag replaces its callback.
         */
        private val CALLBACKS: WeakHashMap<Any, ValueCallback<*>> by lazy {
            WeakHashMap()
        }
    }

    fun <T> registerCallback(tag: Any, callback: ValueCallback<T>) {
        CALLBACKS[tag] = callback
    }

    fun clearCallbacks() {
        CALLBACKS.clear()
    }

    fun <T> getCallback(tag: Any): ValueCallback<T>? {
        @Suppress("UNCHECKED_CAST")
        return CALLBACKS[tag] as? ValueCallback<T>
    }

    fun removeCallback(tag: Any) {
        CALLBACKS.remove(tag)
    }
}
