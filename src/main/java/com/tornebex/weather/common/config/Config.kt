/*
 * Exposes app-wide settings as lazily resolved properties: channel flags, analytics and push
 * identifiers, and ad placement IDs. Each is read through lazyConfigValue with a string key that
 * matches a key written by one of Configurator's setters.
 */
package com.tornebex.weather.common.config

import com.tornebex.common.app.CommonConfig
import com.tornebex.common.utils.DeviceIdHelper
import com.tornebex.weather.common.ext.lazyConfigValue

object Config {
    /**
     * Built when Config is first accessed, e.g. package com.example gives
     * com.example.agentevent.action.
     */
    val agentEventAction = CommonConfig.packageName + ".agentevent.action"

    /**
     * Fetched once on first access and cached for the rest of the process.
     */
    val deviceId by lazy { DeviceIdHelper.getDeviceId() }

    val channel: String by lazyConfigValue("CHANNEL")

    /**
     * Exact, case-sensitive comparison; the channel is resolved once and then cached.
     */
    val isHwChannel: Boolean by lazy { channel == "huawei" }

    val isVivoChannel: Boolean by lazy { channel == "vivo" }

    val isXiaomiChannel: Boolean by lazy { channel == "xiaomi" }

    val rangersId: String by lazyConfigValue("RANGERS_ID")

    val umAppKey: String by lazyConfigValue("UM_APP_KEY")

    val umPushSecret: String by lazyConfigValue("UM_PUSH_SECRET")

    // ==============================================================================
    // 广告配置
    // ==============================================================================
    val topOnId: String by lazyConfigValue("TP_ID")

    val topOnKey: String by lazyConfigValue("TP_KEY")

    val insertId: String by lazyConfigValue(key = "TP_INSERT_ID")

    val smallInsertId: String by lazyConfigValue("TP_SMALL_INSERT_ID")

    val outInsertId: String by lazyConfigValue("TP_OUT_INSERT_ID")

    val bannerId: String by lazyConfigValue("TP_BANNER_ID")

    val nativeId: String by lazyConfigValue("TP_NATIVE_ID")

    val outNativeId: String by lazyConfigValue("TP_OUT_NATIVE_ID")

    val rewardId: String by lazyConfigValue("TP_REWARD_ID")

    val splashId: String by lazyConfigValue("TP_SPLASH_ID")
}
