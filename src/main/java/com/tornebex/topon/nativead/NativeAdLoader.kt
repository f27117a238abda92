/*
 * Drives one native placement through BaseAdLoader's load cycle: ensureAd creates the SDK object,
 * startSdkLoad asks it for an ad, its loaded and failed events go back to the base, and show
 * renders the fetched ad into the layout. Loaders of a placement are registered in
 * NativeAdManager, and user handlers are called on the main thread. An accepted close releases the
 * loader and may start a preload.
 */
package com.tornebex.topon.nativead

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.blankj.utilcode.util.LogUtils
import com.tornebex.common.ext.removeChildrenIfAny
import com.tornebex.topon.TopOn
import com.tornebex.topon.base.BaseAdLoader
import com.tornebex.topon.views.NativeAdLayout
import maps.easyMerge
import threads.runOnMain

/**
 * 原生广告加载器: loads an ATNative of the placement and renders the ad with [render] into
 * [layout], handing the renderer's click views and close view to the ad. A close asks
 * onAdClose whether to take the ad down (no handler: yes).
 */
class NativeAdLoader(
    owner: LifecycleOwner?,
    private var layout: NativeAdLayout?,
    private val config: NativeAdConfig,
    private val render: BaseNativeAdRenderer = DefaultNativeAdRender(),
    callbacks: NativeAdCallbacks.() -> Unit,
) : BaseAdLoader(owner, config.placementId, config.retryCount, config.retryTime, config.loadTimeOut,
    config.isLoadIgnoreVisible), ATNativeNetworkListener, ATNativeEventListener {

    private val logTag = "NativeAdLoader"
    private val callbacks = NativeAdCallbacks().apply(callbacks)
    private var atNative: ATNative? = null
    private var nativeAd: NativeAd? = null

    /**
     * The start handler sees the loader before it is registered or attached to the layout. The
     * background colour reaches only a DefaultNativeAdRender; any other renderer ignores it.
     */
    init {
        this.callbacks.getOnAdStart()?.invoke(this)
        NativeAdManager.addLoader(placementId, this)
        layout?.setLoader(this)
        config.backgroundColor?.let { (render as? DefaultNativeAdRender)?.setBackgroundColor(it) }
    }

    /** The view that closes the ad, handed to the renderer */
    fun setAdView(view: View?) {
        (render as? DefaultNativeAdRender)?.setCloseView(view)
    }

    /** 当前展示的广告 */
    fun getNativeAd(): NativeAd? = nativeAd

    /** 重新请求并渲染 */
    fun forceLoad() = loadAd()

    override fun ensureAd() {
        // The SDK object is built only once. With no activity it stays null, and startSdkLoad and
        // the status checks then do nothing or report false.
        if (atNative != null) return
        config.custom?.let { ATSDK.initPlacementCustomMap(placementId, it.customKeyResponse.easyMerge(it.customMap)) }
        atNative = activity?.let { ATNative(it, placementId, this) }?.apply {
            // Size, mute, dislike and border go to the SDK as local extras; with the config
            // defaults these are 0, 0 and false.
            setLocalExtra(mapOf("width" to config.viewWidth, "height" to config.viewHeight, "isMute" to config.adIsMute,
                "hasDislike" to config.hasDislike, "hasBorder" to config.hasBorder))
        }
    }

    override fun startSdkLoad() {
        atNative?.load()
    }

    override fun isAdReady() = atNative?.checkAdStatus()?.isReady == true
    override fun isAdLoading() = atNative?.checkAdStatus()?.isLoading == true
    override fun adCaches(): List<ATAdInfo>? = atNative?.checkValidAdCaches()

    /**
     * dropAd sets layout to null, so a released loader never shows.
     */
    override fun canShow() = layout != null

    override fun show() {
        val container = layout ?: return
        // If nothing is cached, nothing is rendered and no render callback runs.
        val ad = atNative?.getNativeAd() ?: return
        // The previously shown ad is destroyed before it is replaced, so each loader keeps at most
        // one live NativeAd.
        nativeAd?.destroy()
        nativeAd = ad
        // The event listener is set before render, so show, click and close events of this ad
        // reach this loader.
        ad.setNativeEventListener(this)
        container.removeChildrenIfAny()
        ad.render(container, render)
        ad.prepare(render.clickViews)
        LogUtils.iTag(logTag, "onAdRenderSuc")
        callbacks.getOnAdRenderSuc()?.invoke()
    }

    override fun dropAd() {
        nativeAd?.destroy()
        nativeAd = null
        (render as? DefaultNativeAdRender)?.destroy()
        atNative?.setAdListener(null)
        atNative = null
        layout = null
    }

    override fun isPlacementRequesting() = NativeAdManager.isRequesting(placementId)
    override fun setPlacementRequesting(requesting: Boolean) = NativeAdManager.setRequesting(placementId, requesting)
    /**
     * toList copies the manager's loaders, so the caller gets a snapshot.
     */
    override fun peers(): List<BaseAdLoader> = NativeAdManager.getLoaders(placementId).toList()
    override fun unregister() = NativeAdManager.removeLoader(placementId, this)

    override fun notifyRequest() {
        callbacks.getOnAdRequest()?.invoke()
    }

    override fun notifyLoadSuc() {
        callbacks.getOnAdLoadSuc()?.invoke()
    }

    override fun notifyLoadFail(error: AdError?) {
        LogUtils.iTag(logTag, "onAdLoadFail:${error?.fullErrorInfo}")
        callbacks.getOnAdLoadFail()?.invoke(error)
    }

    override fun notifyDestroy() {
        callbacks.getOnAdLoaderDestroy()?.invoke()
    }

    override fun onNativeAdLoaded() = onSdkLoaded()

    override fun onNativeAdLoadFail(error: AdError?) = onSdkLoadFail(error)

    override fun onNativeAdShow(info: ATAdInfo?) = runOnMain {
        callbacks.getOnAdShow()?.invoke(info)
    }

    override fun onNativeAdClicked(info: ATAdInfo?) = runOnMain {
        callbacks.getOnAdClick()?.invoke(info)
    }

    override fun onNativeAdClose(info: ATAdInfo?) = runOnMain {
        // A close handler that returns false keeps the ad on screen. With no handler the result is
        // null, which is not false, so the ad comes down.
        if (callbacks.getOnAdClose()?.invoke(info) == false) return@runOnMain
        layout.removeChildrenIfAny()
        release()
        val owner = owner ?: return@runOnMain
        // A preload needs the owner to be still set. With isPreload true and no cached ad for the
        // placement, a preload with the same config starts.
        if (config.isPreload && TopOn.getNativeAdCaches(owner, placementId).isNullOrEmpty()) {
            TopOn.loadNativeAd(owner, config, preload = true)
        }
    }
}
