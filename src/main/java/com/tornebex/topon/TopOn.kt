/*
 * Sets up the TopOn ad SDK once and then hands out a loader per ad format (splash, interstitial,
 * reward, banner, native). initSdk should run before any loader is used. It applies custom
 * key-value maps, the direct-download setting, logging and an integration check, then calls
 * ATSDK.init with the app id and key. The singleton also keeps four mutable enable flags that
 * callers set and read. The cache getters and load functions each build a new loader bound to the
 * given LifecycleOwner, and the load functions start it before returning it.
 */
package com.tornebex.topon

import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.network.toutiao.TTATInitManager
import com.tornebex.topon.banner.BannerAdCallbacks
import com.tornebex.topon.banner.BannerAdConfig
import com.tornebex.topon.banner.BannerAdLoader
import com.tornebex.topon.data.TpConfig
import com.tornebex.topon.insert.InsertAdCallbacks
import com.tornebex.topon.insert.InsertAdConfig
import com.tornebex.topon.insert.InsertAdLoader
import com.tornebex.topon.nativead.BaseNativeAdRenderer
import com.tornebex.topon.nativead.DefaultNativeAdRender
import com.tornebex.topon.nativead.NativeAdCallbacks
import com.tornebex.topon.nativead.NativeAdConfig
import com.tornebex.topon.nativead.NativeAdLoader
import com.tornebex.topon.reward.RewardAdCallbacks
import com.tornebex.topon.reward.RewardAdConfig
import com.tornebex.topon.reward.RewardAdLoader
import com.tornebex.topon.splash.SplashAdCallbacks
import com.tornebex.topon.splash.SplashAdConfig
import com.tornebex.topon.splash.SplashAdLoader
import com.tornebex.topon.views.BannerAdLayout
import com.tornebex.topon.views.NativeAdLayout
import com.tornebex.topon.views.SplashAdLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.openadsdk.TTAdSdk
import custom.CustomMapUtils

/**
 * TopOn 广告管理
 */
object TopOn {

    /**
     * Tag passed to every LogUtils call in this object.
     */
    private const val TAG = "TopOn"

    /**
     * Process-wide flags on the singleton. They start false and change only through their setters
     * and resetAll.
     */
    private var splashEnabled = false
    private var insertEnabled = false
    private var rewardEnabled = false
    private var bannerEnabled = false

    /*****************************
     * Init
     *****************************/

    fun initSdk(tpConfig: TpConfig) {
        // 全局自定义Key-Values
        tpConfig.globalCustom?.let { item ->
            CustomMapUtils.buildCustomMap(item.customKeyResponse, item.customMap).let {
                // An empty result is skipped, so ATSDK.initCustomMap runs only when buildCustomMap
                // produced at least one entry.
                if (it.isNotEmpty()) {
                    ATSDK.initCustomMap(it)
                    LogUtils.dTag(TAG, "global customMap:$it")
                }
            }
        }

        // 自定义广告位Key-Values
        tpConfig.placementCustoms?.forEach { item ->
            CustomMapUtils.buildCustomMap(item.customKeyResponse, item.customMap).let {
                // Each placement's map is registered under its own placementId. When
                // placementCustoms is null, no placement maps are set at all.
                if (it.isNotEmpty()) {
                    ATSDK.initPlacementCustomMap(item.placementId, it)
                    LogUtils.dTag(TAG, "placement customMap:$it")
                }
            }
        }

        // The Toutiao adapter's direct-download option is set before ATSDK.init runs below.
        TTATInitManager.getInstance()
            .setIsOpenDirectDownload(tpConfig.isOpenDirectDownload)

        // Network log debugging and the integration check are configured on the same Application
        // (Utils.getApp()) that init receives next.
        ATSDK.setNetworkLogDebug(tpConfig.logEnabled)
        ATSDK.integrationChecking(Utils.getApp())
        ATSDK.init(Utils.getApp(), tpConfig.tpId, tpConfig.tpKey)

        // Logs the Bytedance SDK version at info level after init.
        TTAdSdk.getAdManager().sdkVersion.let {
            LogUtils.iTag(TAG, "ttSdkVersion:$it")
        }
    }

    /**
     * Only a false argument does anything: resetAll(false) clears all four flags, while
     * resetAll(true) leaves them as they were rather than enabling any.
     */
    fun resetAll(enabled: Boolean) {
        if (!enabled) {
            insertEnabled = false
            bannerEnabled = false
            rewardEnabled = false

            splashEnabled = false
        }
    }

    /*****************************
     * 配置
     *****************************/

    val isAnyEnabled: Boolean
        get() {
            // The splash flag is not part of this result. For example, with only splashEnabled
            // true, isAnyEnabled is false.
            return insertEnabled || bannerEnabled || rewardEnabled
        }

    fun isSplashEnabled() = splashEnabled

    fun setSplashEnabled(enabled: Boolean) {
        splashEnabled = enabled
    }

    fun isInsertEnabled() = insertEnabled

    fun setInsertEnabled(enabled: Boolean) {
        insertEnabled = enabled
    }

    fun isRewardEnabled() = rewardEnabled

    fun setRewardEnabled(enabled: Boolean) {
        rewardEnabled = enabled
    }

    fun isBannerEnabled() = bannerEnabled

    fun setBannerEnabled(enabled: Boolean) {
        bannerEnabled = enabled
    }

    /**
     * Builds a throwaway loader with no layout, a default config for the placement and an empty
     * callback block. It only calls getValidAdCaches and starts no load. The nullable list is
     * returned as the loader gives it.
     */
    fun getSplashAdCaches(owner: LifecycleOwner, placementId: String): List<ATAdInfo>? {
        return SplashAdLoader(
            owner = owner,
            layout = null,
            config = SplashAdConfig(placementId),
            callbacks = {

            }
        ).getValidAdCaches()
    }

    /**
     * Same pattern as the splash getter, for interstitial caches of the placement.
     */
    fun getInsertAdCaches(owner: LifecycleOwner, placementId: String): List<ATAdInfo>? {
        return InsertAdLoader(
            owner = owner,
            config = InsertAdConfig(placementId),
            adCallback = {

            }
        ).getValidAdCaches()
    }

    /**
     * Same pattern for reward caches; no ad is loaded here.
     */
    fun getRewardAdCaches(owner: LifecycleOwner, placementId: String): List<ATAdInfo>? {
        return RewardAdLoader(
            owner = owner,
            config = RewardAdConfig(placementId),
            callbacks = {

            }
        ).getValidAdCaches()
    }

    /**
     * Same pattern for banner caches, with a null adLayout.
     */
    fun getBannerAdCaches(owner: LifecycleOwner, placementId: String): List<ATAdInfo>? {
        return BannerAdLoader(
            owner = owner,
            adLayout = null,
            bannerConfig = BannerAdConfig(placementId),
            bannerCallback = {

            }
        ).getValidAdCaches()
    }

    /**
     * Same pattern for native caches. The default renderer is left to the NativeAdLoader
     * constructor.
     */
    fun getNativeAdCaches(owner: LifecycleOwner, placementId: String): List<ATAdInfo>? {
        return NativeAdLoader(
            owner = owner,
            layout = null,
            config = NativeAdConfig(placementId),
            callbacks = {

            }
        ).getValidAdCaches()
    }

    /*****************************
     * 广告
     *****************************/

    fun loadSplashAd(
        owner: LifecycleOwner,
        config: SplashAdConfig,
        layout: SplashAdLayout? = null,
        preload: Boolean = false,
        callback: SplashAdCallbacks.() -> Unit = {}
    ): SplashAdLoader {
        // The loader starts inside apply, so the caller receives one that has already begun either
        // preloading or loading. The caller must keep this reference to show or reuse the ad.
        return SplashAdLoader(
            owner = owner,
            layout = layout,
            config = config,
            callbacks = callback
        ).apply {
            // preload selects preloadAd; otherwise loadAd runs. Layout may be null, for example
            // when only preloading.
            if (preload) {
                preloadAd()
            } else {
                loadAd()
            }
        }
    }

    fun loadInsertAd(
        owner: LifecycleOwner,
        config: InsertAdConfig,
        preload: Boolean = false,
        callback: InsertAdCallbacks.() -> Unit = {}
    ): InsertAdLoader {
        return InsertAdLoader(
            owner = owner,
            config = config,
            adCallback = callback
        ).apply {
            if (preload) {
                preloadAd()
            } else {
                // For interstitials, the non-preload path calls reloadAd rather than loadAd.
                reloadAd()
            }
        }
    }

    fun loadRewardAd(
        owner: LifecycleOwner,
        config: RewardAdConfig,
        preload: Boolean = false,
        callback: RewardAdCallbacks.() -> Unit = {}
    ): RewardAdLoader {
        return RewardAdLoader(
            owner = owner,
            config = config,
            callbacks = callback
        ).apply {
            if (preload) {
                preloadAd()
            } else {
                // The reward loader follows the same preload-or-loadAd choice as splash.
                loadAd()
            }
        }
    }

    fun loadBannerAd(
        owner: LifecycleOwner,
        config: BannerAdConfig,
        layout: BannerAdLayout? = null,
        preload: Boolean = false,
        callback: BannerAdCallbacks.() -> Unit = {}
    ): BannerAdLoader {
        return BannerAdLoader(
            owner = owner,
            adLayout = layout,
            bannerConfig = config,
            bannerCallback = callback
        ).apply {
            if (preload) {
                preloadAd()
            } else {
                // For banners, the non-preload path calls forceLoad.
                forceLoad()
            }
        }
    }

    fun loadNativeAd(
        owner: LifecycleOwner,
        config: NativeAdConfig,
        layout: NativeAdLayout? = null,
        render: BaseNativeAdRenderer = DefaultNativeAdRender(),
        preload: Boolean = false,
        callback: NativeAdCallbacks.() -> Unit = {}
    ): NativeAdLoader {
        // When the caller passes no renderer, each call creates a new DefaultNativeAdRender
        // instance (the parameter default). It is handed to the loader together with the layout
        // and callbacks.
        return NativeAdLoader(
            owner = owner,
            layout = layout,
            config = config,
            render = render,
            callbacks = callback
        ).apply {
            if (preload) {
                preloadAd()
            } else {
                // Native ads follow the same preload-or-loadAd choice, with the loader returned
                // already started.
                loadAd()
            }
        }
    }
}
