/*
 * Collects app, device, locale and ad-code values into one process-wide object. Nearly every value
 * is a Kotlin lazy property, so it is computed on first read (synchronized by default) and then
 * reused unchanged; only networkType is fetched again on every read. All ad codes come from one
 * cached read of AppPrefs.adConfig, so a configuration saved after that first read is not seen
 * until the process restarts.
 */
package com.tornebex.common.app

import android.os.Build
import com.tornebex.common.data.bean.AdCodeResponse
import com.tornebex.common.utils.AppPrefs
import com.tornebex.common.utils.NetUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.LanguageUtils
import java.net.URLEncoder
import java.util.TimeZone

object CommonConfig {
    val versionName: String by lazy {
        AppUtils.getAppVersionName()
    }

    val versionCode: Int by lazy {
        AppUtils.getAppVersionCode()
    }

    val packageName: String by lazy {
        AppUtils.getAppPackageName()
    }

    val systemVersion: String by lazy {
        DeviceUtils.getSDKVersionName()
    }

    /**
     * The model is URL-encoded as UTF-8, so "Pixel 7" becomes "Pixel+7" before any caller sees it.
     */
    val deviceModel: String by lazy {
        URLEncoder.encode(DeviceUtils.getModel(), "UTF-8")
    }

    /**
     * Falls back to the already encoded model only when Build.DEVICE is null.
     */
    val deviceName: String by lazy {
        Build.DEVICE ?: deviceModel
    }

    val localLanguage: String by lazy {
        LanguageUtils.getSystemLanguage().language
    }

    val localCountry: String by lazy {
        LanguageUtils.getSystemLanguage().country
    }

    /**
     * Passing false asks for the standard-time short name, so daylight saving is not reflected
     * even while it is in effect.
     */
    val timeZone: String by lazy {
        TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
    }

    val appName: String by lazy {
        AppUtils.getAppName()
    }

    val androidId: String by lazy {
        DeviceUtils.getAndroidID()
    }

    val macAddress: String by lazy {
        DeviceUtils.getMacAddress()
    }

    val isHuaWei: Boolean by lazy {
        RomUtils.isHuawei()
    }

    val networkType get() = NetUtils.networkType

    private val tpAdConfig: AdCodeResponse by lazy {
        AppPrefs.adConfig
    }

    val tpSplashAdCode: String by lazy {
        tpAdConfig.splashAdCode.trim()
    }

    val tpInsertAdCode: String by lazy {
        tpAdConfig.insertAdCode.trim()
    }

    val tpRewardAdCode: String by lazy {
        tpAdConfig.rewardAdCode.trim()
    }

    val tpCoinNativeAdCode: String by lazy {
        tpAdConfig.coinNativeAdCode.trim()
    }

    val tpOtherNativeAdCode: String by lazy {
        tpAdConfig.otherNativeAdCode.trim()
    }

    val tpExitNativeAdCode: String by lazy {
        tpAdConfig.exitNativeAdCode.trim()
    }

    val tpTbCouponRewardAdCode: String by lazy {
        tpAdConfig.tbCouponRewardAdCode.trim()
    }
}
