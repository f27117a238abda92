package com.tornebex.battery.live.utils

import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATMediationRequestInfo
import com.tornebex.battery.live.R
import com.tornebex.common.ext.adaptPxToInt
import com.tornebex.common.ext.getColor
import com.tornebex.topon.TopOn
import com.tornebex.topon.banner.BannerAdCallbacks
import com.tornebex.topon.banner.BannerAdConfig
import com.tornebex.topon.insert.InsertAdCallbacks
import com.tornebex.topon.insert.InsertAdConfig
import com.tornebex.topon.nativead.BaseNativeAdRenderer
import com.tornebex.topon.nativead.DefaultNativeAdRender
import com.tornebex.topon.nativead.NativeAdCallbacks
import com.tornebex.topon.nativead.NativeAdConfig
import com.tornebex.topon.reward.RewardAdCallbacks
import com.tornebex.topon.reward.RewardAdConfig
import com.tornebex.topon.splash.SplashAdCallbacks
import com.tornebex.topon.splash.SplashAdConfig
import com.tornebex.topon.views.BannerAdLayout
import com.tornebex.topon.views.NativeAdLayout
import com.tornebex.topon.views.SplashAdLayout
import com.tornebex.weather.common.config.Config
import adconfig.AdSwitch as BarParamsStore

/**
 * 广告工具
 */

private fun createGlobalBannerAdCallback(
    config: BannerAdConfig,
    bannerCallback: (BannerAdCallbacks) -> Unit = {}
): (BannerAdCallbacks) -> Unit = { callbacks ->

    // 设置具体广告业务实现
    bannerCallback.invoke(callbacks)

    // 通用处理 ----> 自身的公用处理在前

    val bannerCallback2 = BannerAdCallbacks()
    bannerCallback.invoke(bannerCallback2)

    val adUnitId = config.placementId

    callbacks.setOnAdRequest(bannerAdRequest(bannerCallback2))

    callbacks.setOnAdLoadFail(bannerAdLoadFail(bannerCallback2))

    callbacks.setOnAdLoadSuc(bannerAdLoadSuc(bannerCallback2))

    callbacks.setOnAdRenderSuc(bannerAdRenderSuc(bannerCallback2))

    callbacks.setOnAdShow(bannerAdShow(bannerCallback2, adUnitId))

    callbacks.setOnAdClick(bannerAdClick(bannerCallback2, adUnitId))

    callbacks.setOnAdClose(bannerAdClose(bannerCallback2))

}

private fun BannerAdLayout.loadBannerAd(
    owner: LifecycleOwner,
    config: BannerAdConfig,
    callback: (BannerAdCallbacks) -> Unit = {}
) {

    // The caller's block runs twice: once on the SDK callbacks and once on a separate
    // BannerAdCallbacks copy that only the shared handlers receive. The shared handlers are set
    // after the caller's block, so for each event they are the last ones set.
    val finalCallback = createGlobalBannerAdCallback(config, callback)

    loadAd(owner, config, finalCallback)

}

fun BannerAdLayout.showBannerAd(
    owner: LifecycleOwner,
    width: Int = 375.adaptPxToInt(),
    bannerCallback: (BannerAdCallbacks) -> Unit = {}
) {

    // Only the width can be set by the caller. The height is always 75 adapted px, so a 375-wide
    // default keeps a 5:1 banner.
    val config = BannerAdConfig(Config.bannerId, width, 75.adaptPxToInt())

    loadBannerAd(owner, config, bannerCallback)
}

// ############### InsertAd ################

private fun createGlobalInsertAdCallback(
    config: InsertAdConfig,
    source: String = "",
    useProgressDialog: Boolean = false,
    isShowSuccessTips: Boolean = false,
    showActivity: Boolean = false,
    callback: (InsertAdCallbacks) -> Unit = {}
) = { callbacks: InsertAdCallbacks ->

    // 设置具体广告业务实现
    callback.invoke(callbacks)

    // 通用处理 ----> 自身的公用处理在前
    val adUnitId = config.placementId

    val insertAdCallback = InsertAdCallbacks()
    callback(insertAdCallback)

    callbacks.setOnAdRequest(insertAdRequest(insertAdCallback))

    callbacks.setOnAdLoadSuc(insertAdLoadSuc(insertAdCallback))

    callbacks.setOnAdLoadFail(insertAdLoadFail(insertAdCallback))

    callbacks.setOnAdShow(insertAdShow(insertAdCallback, adUnitId))

    callbacks.setOnAdClick(insertAdClick(insertAdCallback, adUnitId))

    callbacks.setOnAdClose(insertAdClose(insertAdCallback))

}

// ################### RewardAd ######################

private fun createGlobalRewardAdCallback(
    config: RewardAdConfig,
    source: String = "",
    loadingTips: () -> Boolean = { false },
    callback: (RewardAdCallbacks) -> Unit = {}
) = { callbacks: RewardAdCallbacks ->

    // 设置具体广告业务实现
    callback.invoke(callbacks)

    // 通用处理 ----> 自身的公用处理在前

    val rewardCallback = RewardAdCallbacks()
    callback.invoke(rewardCallback)

    val adUnitId = config.placementId
    val startLoadTime = System.currentTimeMillis()
    val useLoadingTips = loadingTips.invoke()

    callbacks.setOnAdLoadSuc(rewardAdLoadSuc(startLoadTime, useLoadingTips, rewardCallback))

    callbacks.setOnAdRequest(rewardAdRequest(useLoadingTips, rewardCallback))

    callbacks.setOnAdLoadFail(rewardAdLoadFail(useLoadingTips, rewardCallback))

    callbacks.setOnAdRenderSuc(rewardAdRenderSuc(useLoadingTips, rewardCallback))

    callbacks.setOnAdShow(rewardAdShow(rewardCallback, adUnitId))

    callbacks.setOnAdClick(rewardAdClick(rewardCallback, adUnitId))

    callbacks.setOnAdClose(rewardAdClose(rewardCallback))


}

/**
 * 是否可以显示广告
 */
fun shouldShowAds(): Boolean {
    // Both conditions must hold: the bar store is enabled and TopOn reports nothing enabled. A
    // false from either hides ads.
    return BarParamsStore.isEnabled() && !TopOn.isAnyEnabled()
}

// ################## NativeAd ###################

private fun createGlobalNativeAdCallback(
    activity: LifecycleOwner,
    config: NativeAdConfig,
    source: String = "",
    log2super: Boolean = false,
    log2super2: Boolean = false,
    callback: (NativeAdCallbacks) -> Unit = {},
) = { callbacks: NativeAdCallbacks ->

    // 设置具体广告业务实现
    callback.invoke(callbacks)

    // 通用处理 ----> 自身的公用处理在前

    val nativeAdCallback = NativeAdCallbacks()
    callback.invoke(nativeAdCallback)

    // 加载广告时间统计
    val startLoadTime = System.currentTimeMillis()
    val adUnitId = config.placementId

    callbacks.setOnAdRequest(nativeAdRequest(startLoadTime, nativeAdCallback))

    callbacks.setOnAdLoadSuc(nativeAdLoadSuc(nativeAdCallback))

    callbacks.setOnAdLoadFail(nativeAdLoadFail(nativeAdCallback))

    callbacks.setOnAdRenderSuc(nativeAdRenderSuc(nativeAdCallback))

    callbacks.setOnAdShow(nativeAdShow(nativeAdCallback, adUnitId))

    callbacks.setOnAdClick(nativeAdClick(nativeAdCallback, adUnitId))

    callbacks.setOnAdClose(nativeAdClose(nativeAdCallback))



}

private fun NativeAdLayout.loadNativeAd(
    activity: LifecycleOwner,
    config: NativeAdConfig,
    source: String = "",
    log2super: Boolean = false,
    log2super2: Boolean = false,
    adRender: BaseNativeAdRenderer = DefaultNativeAdRender(),
    callback: (NativeAdCallbacks) -> Unit = {}
) {
    // the two flags are handed over in swapped order
    val finalCallback = createGlobalNativeAdCallback(
        activity,
        config,
        source,
        log2super2,
        log2super,
        callback
    )

    // The callback is passed by name because adRender comes before it in loadAd's parameter list.
    loadAd(activity, config, adRender, callback = finalCallback)
}


fun NativeAdLayout.showOutNativeAd(
    owner: LifecycleOwner,
    width: Int = 322.adaptPxToInt(),
    height: Int = 250.adaptPxToInt(),
    source: String,
    log2super: Boolean = false,
    nativeAdCallback: (NativeAdCallbacks) -> Unit = {}
) {

    val outNativeId = Config.outNativeId
    // Out-native ads are always muted and bordered. The dislike control appears only when the
    // caller passes log2super = true.
    val config =
        NativeAdConfig(
            outNativeId,
            width,
            height, adIsMute = true, hasDislike = log2super, hasBorder = true
        )

    // The positional true fills the log2super parameter, while hasDislike in the config above
    // follows this function's own log2super argument.
    this.loadNativeAd(owner, config, source, true, callback = nativeAdCallback)
}

fun NativeAdLayout.showOtherNativeAd(
    owner: LifecycleOwner,
    color: Int = getColor(R.color.white),
    nativeAdCallback: (NativeAdCallbacks) -> Unit = {}
) {

    // The size is fixed at 375×290 adapted px. Only the background colour can be set, and it
    // defaults to white.
    val config =
        NativeAdConfig(
            Config.nativeId,
            375.adaptPxToInt(),
            290.adaptPxToInt(),
            adIsMute = true,
            backgroundColor = color
        )


    this.loadNativeAd(owner, config, callback = nativeAdCallback)

}


// ##################### SplashAd ######################


private fun createGlobalSplashAdCallback(
    config: SplashAdConfig,
    isHot: Boolean = false,
    callback: (SplashAdCallbacks) -> Unit = {},
) = { callbacks: SplashAdCallbacks ->

    // 设置具体广告业务实现
    callback.invoke(callbacks)

    // 通用处理 ----> 自身的公用处理在前

    val splashCallback = SplashAdCallbacks()
    callback.invoke(splashCallback)

    val startLoadTime = System.currentTimeMillis()
    val adUnitId = config.placementId

    callbacks.setOnAdRequest(splashAdRequest(startLoadTime, splashCallback))

    callbacks.setOnAdLoadSuc(splashAdLoadSuc(splashCallback))

    callbacks.setOnAdLoadFail(splashAdLoadFail(splashCallback))

    callbacks.setOnAdRenderSuc(splashAdRenderSuc(splashCallback))

    callbacks.setOnAdShow(splashAdShow(splashCallback, adUnitId))

    callbacks.setOnAdClick(splashAdClick(splashCallback, adUnitId))

    callbacks.setOnAdClose(splashAdClose(splashCallback))

}


fun SplashAdLayout.showSplashAd(
    owner: LifecycleOwner,
    atMediationRequestInfo: ATMediationRequestInfo? = null,
    splashAdCallback: (SplashAdCallbacks) -> Unit = {}
) {

    // Cold and hot splash share one placement id and differ only by isHot.
    val unitId = Config.splashId

    val config =
        SplashAdConfig(
            unitId,
            isShowCloseButton = true,
            aTElements = atMediationRequestInfo
        )

    val finalCallback = createGlobalSplashAdCallback(config, callback = splashAdCallback)

    loadAd(owner, config, finalCallback)

}

/**
 * Unlike showSplashAd, the callback has no default here, so callers must supply one.
 */
fun SplashAdLayout.displayHotSplashAd(
    owner: LifecycleOwner,
    splashAdCallback: (SplashAdCallbacks) -> Unit
) {
    val unitId = Config.splashId

    val config = SplashAdConfig(unitId, isHot = true, isShowCloseButton = true)

    // The positional true is isHot, which matches the isHot = true already set in the config.
    val finalCallback = createGlobalSplashAdCallback(config, true, splashAdCallback)

    loadAd(owner, config, finalCallback)
}


// #################### 通用处理 ###################

val ATAdInfo?.adSourceId: String
    get() = this?.adsourceId ?: ""

/**
 * A null info yields an empty string rather than null, so callers can log it without a null check.
 */
val ATAdInfo?.networkUnitId: String
    get() = this?.networkPlacementId ?: ""

/**
 * A null info or any unlisted firm id falls to "csj", so a missing ATAdInfo is never reported as
 * unknown.
 */
val ATAdInfo?.networkFirmName: String
    get() = when (this?.networkFirmId) {
        8 -> "gdt"
        12 -> "unity"
        2 -> "admob"
        28 -> "ks"
        else -> "csj"
    }

/**
 * This must list the same firm ids as networkFirmName so that name and report code stay paired. A
 * new network needs a case in both, or it reports as "csj" / "5300".
 */
val ATAdInfo?.networkFirmReportCode: String
    get() = when (this?.networkFirmId) {
        8 -> "2300"
        12 -> "6001"
        2 -> "3001"
        28 -> "7300"
        else -> "5300"
    }
