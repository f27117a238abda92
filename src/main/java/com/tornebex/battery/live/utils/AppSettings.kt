/*
 * Stores the app's flags and settings in MMKV under fixed string keys. Booleans and longs use
 * MMKV's typed getters and setters. Objects are written with putObject and read back by parsing
 * the stored string with Gson. Each object read catches parse failures, prints the stack trace and
 * yields null, except appConfig, which falls back to a new AppConfigResponse.
 * consumePermissionRequest reads a flag and clears it in one call.
 */
package com.tornebex.battery.live.utils

import com.tornebex.battery.live.data.bean.AppConfigResponse
import com.tornebex.common.utils.MmkvHelper
import com.welsalix.fly.integration.gson.GsonFactory
import com.google.gson.reflect.TypeToken

object AppSettings {

    private const val SHOW_PRIVACY_KEY = "IS_SHOW_PRIVACY"
    private const val APP_CONFIG_KEY = "APP_CONFIG"
    private const val LAST_SHOW_AD_KEY = "LAST_SHOW_AD"
    private const val UNLOCK_PASSWORD_KEY = "UNLOCK_PASSWORD"
    private const val APPS_MAPS_KEY = "GET_APPS_MAPS"
    private const val APPS_TIME_KEY = "GET_APPS_TIME"
    private const val REQUEST_PERMISSION_KEY = "REQUEST_PERMISSION"

    /**
     * Defaults to true when the key has never been written.
     */
    val isShowPrivacy: Boolean
        get() = MmkvHelper.getBoolean(SHOW_PRIVACY_KEY, true)

    fun setShowPrivacy(isShow: Boolean) {
        MmkvHelper.putBoolean(SHOW_PRIVACY_KEY, isShow)
    }

    var appConfig: AppConfigResponse
        get() = MmkvHelper.getString(APP_CONFIG_KEY)?.let {
            try {
                val type = object : TypeToken<AppConfigResponse>() {}.type
                return@let GsonFactory.getGson().fromJson<AppConfigResponse>(it, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only when fromJson threw, because a successful parse leaves the lambda
            // through return@let.
            null
        }
            ?: AppConfigResponse()
        set(config) {
            MmkvHelper.putObject(APP_CONFIG_KEY, config)
        }

    val isLastShowAd get() = MmkvHelper.getBoolean(LAST_SHOW_AD_KEY, false)

    fun setLastShowAd(adShow: Boolean) {
        MmkvHelper.putBoolean(LAST_SHOW_AD_KEY, adShow)
    }

    /**
     * Unlike appConfig, there is no fallback value: this is null when the key is unset or the
     * stored string cannot be parsed.
     */
    var unlockPassword: List<Int>?
        get() = MmkvHelper.getString(UNLOCK_PASSWORD_KEY)?.let {
            try {
                val type = object : TypeToken<List<Int>>() {}.type
                return@let GsonFactory.getGson().fromJson<List<Int>>(it, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            null
        }
        set(password) {
            MmkvHelper.putObject(UNLOCK_PASSWORD_KEY, password)
        }

    fun setAppsMaps(apps: Map<String, Boolean>?) {
        MmkvHelper.putObject(APPS_MAPS_KEY, apps)
    }

    fun getAppsMaps(): Map<String, Boolean>? {
        return MmkvHelper.getString(APPS_MAPS_KEY)?.let {
            try {
                val type = object : TypeToken<Map<String, Boolean>>() {}.type
                return@let GsonFactory.getGson().fromJson<Map<String, Boolean>>(it, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            null
        }
    }

    fun setAppsTime(time: Long) {
        MmkvHelper.putLong(APPS_TIME_KEY, time)
    }

    fun getAppsTime(): Long {
        // A result of -1 means no time has been stored yet.
        return MmkvHelper.getLong(APPS_TIME_KEY, -1)
    }

    /**
     * Returns true only the first time it is called, then stores false
     */
    fun consumePermissionRequest(): Boolean {
        val result = MmkvHelper.getBoolean(REQUEST_PERMISSION_KEY, true)
        // Writes only on the first true read, so later calls return false without touching
        // storage.
        if (result) {
            MmkvHelper.putBoolean(REQUEST_PERMISSION_KEY, false)
        }
        return result
    }
}
