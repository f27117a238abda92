/*
 * Runs one splash placement through BaseAdLoader's load cycle and shows the ad in a
 * SplashAdLayout. Showing is held back by pause, by a missing layout or by TopOn's enabled flag.
 * show sets TopOn's splash flag and starts an optional timeout, which the SDK's show event
 * cancels. A close or a timeout releases the loader.
 */
package com.tornebex.topon.splash

import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdListener
import com.blankj.utilcode.util.LogUtils
import com.tornebex.topon.TopOn
import com.tornebex.topon.base.BaseAdLoader
import com.tornebex.topon.views.SplashAdLayout
import maps.easyMerge
import threads.runOnMain

/**
 * 开屏广告加载器: loads an ATSplashAd of the placement and shows it in [layout]; TopOn's splash
 * flag is set from show until close, and a show that does not come within showTimeOut ends the
 * ad as a failure.
 */
class SplashAdLoader(
    owner: LifecycleOwner?,
    private var layout: SplashAdLayout?,
    private val config: SplashAdConfig,
    callbacks: SplashAdCallbacks.() -> Unit,
) : BaseAdLoader(owner, config.placementId, config.retryCount, config.retryTime, config.loadTimeOut,
    config.isLoadIgnoreVisible), ATSplashAdListener {

    private val logTag = "SplashAdLoader"
    private val callbacks = SplashAdCallbacks().apply(callbacks)
    private var splashAd: ATSplashAd? = null
    /**
     * True once show has run; dropAd uses it to clear only the flag that this loader set.
     */
    private var showing = false
    /**
     * Set by pause and cleared by resumeIfBlocked; while it is true, canShow is false.
     */
    private var paused = false

    init {
        this.callbacks.onAdStart?.invoke(this)
        SplashAdManager.addLoader(placementId, this)
        layout?.setLoader(this)
    }

    /** 重新请求并展示 */
    fun forceLoad() = loadAd()

    /** 暂停: a loaded ad is not shown until [resumeIfBlocked] */
    fun pause() {
        paused = true
    }

    override fun resumeIfBlocked() {
        // The flag is cleared before the base call, so any canShow check the base makes already
        // sees the pause lifted.
        paused = false
        super.resumeIfBlocked()
    }

    override fun ensureAd() {
        if (splashAd != null) return
        config.custom?.let { ATSDK.initPlacementCustomMap(placementId, it.customKeyResponse.easyMerge(it.customMap)) }
        // The SDK object is built once, with the config's request info. Without an activity it
        // stays null, and later SDK calls do nothing.
        splashAd = activity?.let { ATSplashAd(it, placementId, config.atRequestInfo) }?.apply {
            setLocalExtra(config.localExtra)
            setAdListener(this@SplashAdLoader)
        }
    }

    override fun startSdkLoad() {
        splashAd?.load()
    }

    override fun isAdReady() = splashAd?.checkAdStatus()?.isReady == true
    override fun isAdLoading() = splashAd?.checkAdStatus()?.isLoading == true
    override fun adCaches(): List<ATAdInfo>? = splashAd?.checkValidAdCaches()

    /**
     * isIgnoreFullAdShow lets the splash show even while TopOn reports another ad enabled;
     * otherwise that flag blocks it.
     */
    override fun canShow() = layout != null && !paused
            && (config.isIgnoreFullAdShow || !TopOn.isAnyEnabled)

    override fun show() {
        val container = layout ?: return
        showing = true
        TopOn.setSplashEnabled(true)
        callbacks.onAdRenderSuc?.invoke()
        splashAd?.show(container)
        // A showTimeOut of 0 or less starts no timer. With a positive value, if no onSplashAdShow
        // arrives within that delay, onShowTimeOut ends the ad.
        if (config.showTimeOut > 0) postDelayed({ onShowTimeOut() }, config.showTimeOut)
    }

    private fun onShowTimeOut() {
        LogUtils.iTag(logTag, "onAdShowTimeOut")
        // A timeout is reported as a load failure with a null error, so load-fail handlers must
        // accept null.
        callbacks.onAdLoadFail?.invoke(null)
        release()
    }

    override fun dropAd() {
        // Only a loader that showed clears the splash flag. layout is set to null, so canShow
        // stays false afterwards.
        if (showing) TopOn.setSplashEnabled(false)
        showing = false
        splashAd?.setAdListener(null)
        splashAd = null
        layout = null
    }

    override fun isPlacementRequesting() = SplashAdManager.isRequesting(placementId)
    override fun setPlacementRequesting(requesting: Boolean) = SplashAdManager.setRequesting(placementId, requesting)
    override fun peers(): List<BaseAdLoader> = SplashAdManager.getLoaders(placementId).toList()
    override fun unregister() = SplashAdManager.removeLoader(placementId, this)

    override fun notifyRequest() {
        callbacks.onAdRequest?.invoke()
    }

    override fun notifyLoadSuc() {
        callbacks.onAdLoadSuc?.invoke()
    }

    override fun notifyLoadFail(error: AdError?) {
        LogUtils.iTag(logTag, "onAdLoadFail:${error?.fullErrorInfo}")
        callbacks.onAdLoadFail?.invoke(error)
    }

    override fun notifyDestroy() {
        callbacks.onAdLoaderDestroy?.invoke()
    }

    override fun onSplashAdLoaded() = onSdkLoaded()

    override fun onSplashAdLoadFail(error: AdError?) = onSdkLoadFail(error)

    override fun onSplashAdShow(info: ATAdInfo?) = runOnMain {
        // Cancels the timeout posted in show, so an ad that did show is not ended as a failure.
        removeAllCallbacks()
        callbacks.onAdShow?.invoke(info)
    }

    override fun onSplashAdClicked(info: ATAdInfo?) = runOnMain {
        callbacks.onAdClick?.invoke(info)
    }

    override fun onSplashAdClose(info: ATAdInfo?) = runOnMain {
        callbacks.onAdClose?.invoke(info)
        release()
        val owner = owner ?: return@runOnMain
        // A preload needs the owner to be still set, isPreload on and no cached splash ad for the
        // placement.
        if (config.isPreload && TopOn.getSplashAdCaches(owner, placementId).isNullOrEmpty()) {
            TopOn.loadSplashAd(owner, config, preload = true)
        }
    }
}
