package com.tornebex.battery.live.data.bean

/**
 * The app config served by `/app/config` (times in seconds). Defaults apply until a config has been
 * fetched and stored.
 */
data class AppConfigResponse(
    val nativeAdDuringTime: Int = 0,
    val cutBackAdTime: Long = 0,
    val cutBackAdType: Int = 0,
    val firstInsertAdTime: Long = 0,
    val screenDuringTime: Long = 0,
    val insertAdType: Int = 0,
    val isPreloadInsertAd: Int = 0,
    val isOpenDirectDownload: Int = 0,
)
