/*
 * Holds startup configuration in one static key-value map. Chained setters on instance store
 * values under fixed string keys, and markReady flips a readiness flag. getValue reads entries
 * only once that flag is true. The expected order is to call the setters, then markReady, then
 * read values; reading any earlier throws.
 */
package com.tornebex.weather.common.config

import java.util.HashMap

class Configurator {

    companion object {
        private val config = HashMap<Any, Any>()

        val instance: Configurator by lazy {
            Configurator()
        }

        /**
         * Returns the entry cast to T. The cast is unchecked here, so a wrong type fails only
         * where the caller uses the value. A missing key throws IllegalStateException with the key
         * in its message, e.g. "CHANNEL IS NULL".
         */
        fun <T> getValue(key: Any): T {
            instance.checkReady()

            @Suppress("UNCHECKED_CAST")
            return config[key] as T ?: error("$key IS NULL")
        }
    }

    /**
     * Runs when instance is first created, including through getValue, so the flag exists as false
     * until markReady is called.
     */
    init {
        config["CONFIG_READY"] = false
    }

    private fun checkReady() {
        val isReady = config["CONFIG_READY"] as? Boolean
        // Only an explicit false throws; a missing or non-Boolean flag passes the check.
        if (isReady == false) {
            throw RuntimeException("Configuration is not ready，call configure")
        }
    }

    fun markReady() {
        config["CONFIG_READY"] = true
    }

    fun setChannel(channel: String): Configurator {
        config["CHANNEL"] = channel
        return this
    }

    fun setOutNativeId(nativeId: String): Configurator {
        config["TP_OUT_NATIVE_ID"] = nativeId
        return this
    }

    fun setRangersId(rangersId: String): Configurator {
        config["RANGERS_ID"] = rangersId
        return this
    }

    fun setBannerId(bannerId: String): Configurator {
        config["TP_BANNER_ID"] = bannerId
        return this
    }

    fun setTopOnId(topOnId: String): Configurator {
        config["TP_ID"] = topOnId
        return this
    }

    fun setInsertId(insertId: String): Configurator {
        config["TP_INSERT_ID"] = insertId
        return this
    }

    fun setTopOnKey(topOnKey: String): Configurator {
        config["TP_KEY"] = topOnKey
        return this
    }

    fun setNativeId(nativeId: String): Configurator {
        config["TP_NATIVE_ID"] = nativeId
        return this
    }

    fun setOutInsertId(insertId: String): Configurator {
        config["TP_OUT_INSERT_ID"] = insertId
        return this
    }

    fun setRewardId(rewardId: String): Configurator {
        config["TP_REWARD_ID"] = rewardId
        return this
    }

    fun setSmallInsertId(insertId: String): Configurator {
        config["TP_SMALL_INSERT_ID"] = insertId
        return this
    }

    fun setSplashId(splashId: String): Configurator {
        config["TP_SPLASH_ID"] = splashId
        return this
    }

    fun setUmAppKey(umAppKey: String): Configurator {
        config["UM_APP_KEY"] = umAppKey
        return this
    }

    fun setUmPushSecret(umPushSecret: String): Configurator {
        config["UM_PUSH_SECRET"] = umPushSecret
        return this
    }
}
