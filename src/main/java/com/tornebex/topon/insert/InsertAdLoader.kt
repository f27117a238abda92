/*
 * Drives one interstitial ad for a placement on behalf of a lifecycle owner. It creates the
 * ATInterstitial object lazily, requests it with a timeout and delayed retries, and shows it only
 * when the owner is visible and no other full-screen ad is up. It releases the ad on close or when
 * the owner is destroyed. Every loader is registered in InsertAdManager under its placementId.
 * Only the loader that set the requesting mark calls the SDK, and when a load ends,
 * broadcastLoadState hands the result to the other loaders until one of them claims it. SDK
 * callbacks are moved to the main thread with runOnMain before any flag is touched.
 */
package com.tornebex.topon.insert

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.tornebex.common.ext.getContext
import com.tornebex.topon.TopOn
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.welsalix.fly.base.action.HandlerAction
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment
import maps.easyMerge
import navigation.ext.resolveLifecycleOwner
import threads.runOnMain

/**
 * A null owner means there is no lifecycle observer and no activity, so ensureInterstitial never
 * creates an ad object.
 */
class InsertAdLoader(
    private val owner: LifecycleOwner?,
    private val config: InsertAdConfig,
    private val adCallback: InsertAdCallbacks.() -> Unit,
) : DefaultLifecycleObserver, ATInterstitialListener, HandlerAction {

    companion object {
        private val logTag by lazy { InsertAdLoader::class.java.simpleName }
    }

    /**
     * Resolved once on first use and cached. It stays null when owner is null.
     */
    private val fragmentActivity: FragmentActivity? by lazy { owner?.getContext() }
    private var callbacks: InsertAdCallbacks? = null
    private var interstitial: ATInterstitial? = null
    /**
     * Has three states. True means the next makeAdRequest drops the current ad object. Null means
     * a fresh object was created and onAdRequestStart is still due. False is the idle state.
     */
    private var forceReload: Boolean? = false

    private var pendingShow = false      // 是否等待展示广告
    private var loadTimedOut = false     // 加载是否超时
    private var loadFailed = false       // 广告加载是否失败（重试耗尽后标记）
    private var destroyed = false        // 是否已销毁
    private var released = false         // 广告资源是否已释放
    private var adShown = false          // 广告是否已展示过（防重复回调）
    private var loadingFlag = false      // 是否由当前 loader 标记了广告位正在请求
    private var showingFlag = false      // 是否有广告正在展示（通知外部更新状态）
    /**
     * Set as a side effect of checkOwnerVisible returning false. It is cleared only in
     * resumeDelayedLoad.
     */
    private var pendingResume = false    // 可见性不满足时暂存，等待 onResume 恢复并重试
    /**
     * Also acts as a stop signal: a receiver that claims a broadcast sets it to false, and the
     * sender copies that value back.
     */
    private var dispatching = false      // 是否正在向同位其他 loader 广播加载状态
    private var preloading = false       // 是否处于预缓存模式（只加载不展示）
    /**
     * Reset only by onAdRequestStart, so it keeps counting across retries of one request.
     */
    private var retryAttempts = 0       // 已重试次数

    /**
     * These config values are read once, on first access, and then cached.
     */
    private val placementId by lazy { config.placementId }
    private val loadTimeOutValue by lazy { config.loadTimeOut }
    private val localExtra by lazy { config.localExtra }
    private val customResponse by lazy { config.custom }
    private val preloadAfterClose by lazy { config.isPreload }
    private val retryTime by lazy { config.retryTime }
    private val retryCount by lazy { config.retryCount }
    private val loadIgnoreVisible by lazy { config.isLoadIgnoreVisible }
    private val ignoreFullAdShow by lazy { config.isIgnoreFullAdShow }

    init {
        initialize()
    }

    private fun initialize() {
        // 注册回调
        val adCallbacks = InsertAdCallbacks().apply(adCallback)
        callbacks = adCallbacks
        // onAdStart fires before the loader is observing the lifecycle or is registered with
        // InsertAdManager.
        adCallbacks.getOnAdStart()?.invoke(this@InsertAdLoader)

        // 注册生命周期观察者
        owner?.resolveLifecycleOwner()?.lifecycle?.addObserver(this)

        // 注册到 InsertAdManager 进行生命周期管理
        InsertAdManager.addAdLoader(placementId, this@InsertAdLoader)
    }

    /**
     * 检查组件是否可见
     */
    private fun checkOwnerVisible(): Boolean {
        if (destroyed) return false
        if (loadIgnoreVisible) return true

        // Owners of any other type count as visible.
        val isVisible = when (owner) {
            is FlySupportFragment -> owner.isSupportVisible()
            is FlySupportActivity -> owner.isSupportVisible()
            else -> true
        }
        return isVisible.also { isShow ->
            if (!isShow) {
                // When the owner is hidden, the show is deferred until onResume reruns the
                // broadcast for this loader.
                pendingResume = true
            }
        }
    }

    /**
     * 发起广告请求
     *
     * @param force 是否强制请求，忽略相同广告位正在请求的状态
     * @return 当前已有加载好的广告时返回false，否则返回true
     */
    private fun makeAdRequest(force: Boolean = false): Boolean {
        // 相同广告位的loader仅有一个在请求阶段，其他loader只广播，等待请求发起的接收广播
        if (!force && InsertAdManager.isRequesting(placementId)) return true

        // 广告重新请求时回收已有的对象
        if (forceReload == true) {
            // Setting null here makes beginRequestIfUnset fire onAdRequest once for the new
            // object. For example: reloadAd sets true, this line sets null, and
            // beginRequestIfUnset sets false.
            forceReload = null
            interstitial = null
        }

        ensureInterstitial()

        // adStatus is null when no activity was available to build the ad. In that case the
        // request continues as if nothing were cached.
        val adStatus = interstitial?.checkAdStatus()
        // A load already in flight returns true without another request, so the caller waits for
        // the SDK callback.
        if (adStatus?.isLoading == true) return true

        // 标记首次请求
        beginRequestIfUnset()

        // 当前缓存中已加载好广告直接视为加载成功，否则继续请求
        if (adStatus?.isReady == true) {
            // A cached ad counts as a finished load. Returning false lets tryLoadAndShow move
            // straight to the show check.
            LogUtils.iTag(logTag, "makeAdRequest --- onAdLoadSuc")
            callbacks?.getOnAdLoadSuc()?.invoke()
            cancelPreload()
            return false
        }

        // 标记该广告位正在请求
        setAdLoading(true)

        // 检查网络状态
        if (!NetworkUtils.isConnected()) {
            // 无网络直接视为请求失败并进入重试机制
            onInterstitialAdLoadFail(null)
        } else {
            // The timeout task is cancelled by removeAllCallbacks when a load or fail callback
            // arrives first.
            interstitial?.load()

            // 请求发起时启动超时处理
            if (loadTimeOutValue > 0) {
                postDelayed({
                    startLoadTimeout()
                }, loadTimeOutValue)
            }
        }
        // True means the caller must wait for onInterstitialAdLoaded or onInterstitialAdLoadFail.
        return true
    }

    /**
     * 重新请求时回调请求开始
     */
    private fun beginRequestIfUnset() {
        // 仅在重新请求（forceReload 被置空）时触发onAdRequest方法回调
        if (forceReload == null) {
            // Clearing the flag before the callback keeps a second makeAdRequest from firing
            // onAdRequest again.
            forceReload = false
            onAdRequestStart()
        }
    }

    /**
     * 加载超时后在主线程处理超时
     */
    private fun startLoadTimeout() {
        // Delayed tasks may run off the main thread, so handling the timeout is posted to the main
        // thread.
        runOnMain {
            onLoadTimeOut()
        }
    }

    /**
     * 广告加载超时处理
     */
    private fun onLoadTimeOut() {
        // Once set, a late handleAdLoaded is ignored. The flag is cleared only by
        // onAdRequestStart.
        loadTimedOut = true
        LogUtils.iTag(logTag, "onAdLoadTimeOut")
        onInterstitialAdLoadFail(null)
    }

    /**
     * 展示广告
     */
    private fun showAd() {
        LogUtils.iTag(logTag, "onAdRenderSuc")
        // Without an activity nothing is marked as showing and the ad is left unshown.
        val activity = fragmentActivity ?: return

        // 标记广告展示中并展示广告
        setAdShowing(true)
        // Showing is marked before show() so that other loaders see an interstitial as active. An
        // exception from show() is swallowed.
        runCatching {
            interstitial?.show(activity)
        }
    }

    /**
     * 开始请求广告
     */
    private fun onAdRequestStart() {
        LogUtils.iTag(logTag, "onAdRequest")

        // These values describe one request cycle, so all of them are reset together when a new
        // one starts.
        loadTimedOut = false
        loadFailed = false
        adShown = false
        retryAttempts = 0

        callbacks?.getOnAdRequest()?.invoke()
    }

    /**
     * 回调SDK广告点击事件
     */
    private fun handleAdClick(adInfo: ATAdInfo?) {
        LogUtils.iTag(logTag, "onAdClick:$adInfo")
        callbacks?.getOnAdClick()?.invoke(adInfo)
    }

    /**
     * 回调SDK广告关闭事件
     */
    private fun handleAdClose(adInfo: ATAdInfo?) {
        LogUtils.iTag(logTag, "onAdClose:$adInfo")

        // Clears the global interstitial-showing state before the close callback, so code run in
        // that callback can show another full-screen ad.
        setAdShowing(false)
        callbacks?.getOnAdClose()?.invoke(adInfo)

        // 广告关闭时释放资源
        releaseAdOnDestroy()

        // 广告关闭后没有缓存时重新开始加载广告
        if (preloadAfterClose) {
            // A new load starts only when TopOn reports no cached ad for this placement.
            owner?.let {
                val adCaches = TopOn.getInsertAdCaches(it, placementId)
                if (adCaches.isNullOrEmpty()) {
                    TopOn.loadInsertAd(it, config, true)
                }
            }
        }
    }

    /**
     * 回调SDK广告加载失败事件
     */
    private fun handleAdLoadFail(error: AdError?) {
        // After retries run out, further fail callbacks are ignored until loadFailed is cleared by
        // refreshLoadState.
        if (loadFailed) return

        // 所有重试结束时才回调加载失败方法，否则重新请求
        if (isRetryExhausted()) {
            // The loader counts as exhausted when retryTime <= 0 or retryCount <= retryAttempts.
            // For example, with retryCount 2 the third failure, at retryAttempts 2, ends retrying.
            loadFailed = true
            setAdLoading(false)
        }

        // Cancels the pending timeout so it cannot report a second failure.
        removeAllCallbacks()

        if (isRetryExhausted()) {
            LogUtils.iTag(logTag, "onAdLoadFail:${error?.fullErrorInfo}")
            callbacks?.getOnAdLoadFail()?.invoke(error)
        }

        // This is the negation of isRetryExhausted, so exactly one branch runs. With retryTime
        // 2000, each failure before exhaustion schedules another attempt 2000 ms later.
        if (retryTime > 0 && retryCount > retryAttempts) {
            postDelayed({
                retryLoad()
            }, retryTime)
        } else {
            // 重试机制结束
            cancelPreload()
            broadcastLoadState()
        }
    }

    /**
     * 加载广告失败重试机制
     */
    private fun retryLoad() {
        // Uses force because this loader still holds the requesting mark for the placement, which
        // would otherwise block its own retry.
        retryAttempts++
        makeAdRequest(force = true)
    }

    /**
     * 回调SDK广告加载成功事件
     */
    private fun handleAdLoaded() {
        // A success that arrives after the timeout has already been treated as a failure.
        if (loadTimedOut) return

        // 广告加载成功，取消加载超时任务
        removeAllCallbacks()
        setAdLoading(false)

        val adStatus = interstitial?.checkAdStatus()
        // Loaded but not ready: the request starts again. The requesting mark was just cleared, so
        // this loader may take it again.
        if (adStatus?.isReady != true) {
            makeAdRequest(force = false)
            return
        }

        LogUtils.iTag(logTag, "onAdLoadSuc")
        callbacks?.getOnAdLoadSuc()?.invoke()

        // 等待展示广告时，通知展示广告
        if (pendingShow) {
            // isBroadcast skips the request step and goes straight to the visibility and show
            // check.
            postLoadCheck(isBroadcast = true)
        }

        cancelPreload()
        // isResume lets receivers clear their loadFailed flag unconditionally, because an ad is
        // now available.
        broadcastLoadState(isResume = true)
    }

    /**
     * 回调SDK广告展示事件
     */
    private fun handleAdShow(adInfo: ATAdInfo?) {
        // adShown is reset only in onAdRequestStart, so each request cycle reports onAdShow at
        // most once.
        if (adShown) return  // 避免重复回调
        adShown = true

        LogUtils.iTag(logTag, "onAdShow:$adInfo")
        callbacks?.getOnAdShow()?.invoke(adInfo)
    }

    /**
     * 延迟恢复加载
     */
    private fun resumeDelayedLoad() {
        if (!pendingResume) return

        pendingResume = false

        // After 300 ms, only this loader re-evaluates; nothing is forwarded to other loaders.
        postDelayed({
            broadcastLoadState(isBroadcastOnly = true)
        }, 300)
    }

    /**
     * 取消预加载并释放广告
     */
    private fun cancelPreload() {
        // Clearing preloading first is required, because releaseAd does nothing while it is set.
        if (!preloading) return

        preloading = false
        releaseAd(removeFromManager = false)
    }

    /**
     * 广告资源释放
     */
    private fun releaseAd(removeFromManager: Boolean = true) {
        // 重复调用只生效一次
        if (released) return

        // 预加载中不释放
        if (preloading) return

        // Setting destroyed also stops tryLoadAndShow, refreshLoadState and checkOwnerVisible for
        // this loader.
        released = true
        destroyed = true

        LogUtils.iTag(logTag, "onAdRelease")

        removeAllCallbacks()
        setAdLoading(false)
        setAdShowing(false)

        // The loader is removed from the manager on every release. removeFromManager only decides
        // whether the broadcast below runs.
        InsertAdManager.removeAdLoader(placementId, this@InsertAdLoader)

        // The listener is detached before the object is dropped, so the SDK stops calling this
        // loader.
        interstitial?.setAdListener(null)
        interstitial = null

        // 释放当前loader后，通知相同广告位的其他广告loader处理自己的广播
        if (removeFromManager) {
            // 广播处理广告流程
            broadcastLoadState()
        }
        // onAdLoaderDestroy fires once, because the released flag blocks any repeat release.
        callbacks?.getOnAdLoaderDestroy()?.invoke()
    }

    /**
     * 在主线程检查加载状态
     *
     * @param startLoad 是否重新请求并等待展示广告
     * @param isBroadcast 是否跳过广告请求，直接检查广告的展示
     */
    private fun postLoadCheck(startLoad: Boolean = false, isBroadcast: Boolean = false) {
        runOnMain {
            tryLoadAndShow(startLoad, isBroadcast)
        }
    }

    /**
     * 尝试加载并展示广告
     *
     * @param startLoad 是否重新请求并等待展示广告
     * @param isBroadcast 是否跳过广告请求，直接检查广告的展示
     */
    private fun tryLoadAndShow(startLoad: Boolean, isBroadcast: Boolean) {
        // A released loader ignores any posted checks that were already queued.
        if (destroyed) return

        // 重新请求时回收广告对象，并标记等待展示广告
        if (startLoad) {
            // Marks a show as pending and forces a fresh ad object for the request that follows.
            forceReload = true
            pendingShow = true
        }

        // 未跳过请求时先发起请求，请求发起后等待加载回调
        if (!isBroadcast && makeAdRequest()) return

        // 加载广告请求处理结束，进一步检查广告的展示
        if (!checkOwnerVisible()) return

        // 组件可见时，在其他全屏广告未展示的情况下展示等待中的广告
        if (!TopOn.isInsertEnabled()
            && (ignoreFullAdShow || !TopOn.isAnyEnabled && !TopOn.isSplashEnabled())
            && pendingShow
        ) {
            // The show runs only when no interstitial is active. It also needs either
            // ignoreFullAdShow, or neither TopOn.isAnyEnabled nor a splash being active. The &&
            // groups bind tighter than ||.
            pendingShow = false
            showAd()
        }
    }

    /**
     * 相同广告位的loader广播刷新加载广告
     */
    private fun refreshLoadState(isResume: Boolean) {
        // 预加载时停止广播，直接发起请求
        if (preloading) {
            // A preloading loader claims the broadcast and requests only; it never reaches the
            // show check.
            dispatching = false
            makeAdRequest()
            return
        }

        // 已销毁、等待恢复或未等待展示广告时不处理
        if (destroyed || pendingResume || !pendingShow) return

        // Without isResume, the failure is cleared only when this loader's own ad object already
        // holds a ready ad.
        if (loadFailed) {
            if (!isResume) {
                // 已有可展示的缓存时清除失败标记
                val adStatus = interstitial?.checkAdStatus()
                if (adStatus?.isReady == true) {
                    loadFailed = false
                }
            } else {
                // 直接清除失败标记
                loadFailed = false
            }
        }

        // 组件可见时停止广播，并检查加载和展示
        if (!loadFailed && checkOwnerVisible()) {
            // Claiming the broadcast: the sender sees false and stops after this receiver.
            dispatching = false
            postLoadCheck()
        }
    }

    /**
     * 通知相同广告位的其他loader进行的处理
     *
     * @param isResume 是否直接清除加载失败标记
     * @param isBroadcastOnly 是否仅由当前loader处理广播，不再转发给其他loader
     */
    private fun broadcastLoadState(isResume: Boolean = false, isBroadcastOnly: Boolean = false) {
        // 仅由当前loader处理广播
        if (isBroadcastOnly) {
            // Receivers take this path, so a broadcast never fans out a second level.
            refreshLoadState(isResume = isResume)
            return
        }

        // 标记正在广播
        dispatching = true

        // The return inside forEach leaves broadcastLoadState. For example, with loaders A
        // (sender), B and C: if B does not claim it and C does, A stops after C.
        InsertAdManager.getLoaders(placementId)
            .filter { it != this@InsertAdLoader }
            .forEach {
                // 广播已被终止时不再继续
                if (!dispatching) return

                // A receiver that takes the broadcast clears its own flag, which ends this one.
                it.dispatching = true
                it.broadcastLoadState(
                    isResume = isResume,
                    isBroadcastOnly = true
                )
                // The receiver's flag is copied back, so the sender learns whether the broadcast
                // was claimed.
                dispatching = it.dispatching
            }
    }

    /**
     * 标记当前是否有广告展示
     */
    private fun setAdShowing(showing: Boolean) {
        if (showing) {
            showingFlag = true

            // 通知TopOn广告展示中
            TopOn.setInsertEnabled(true)
            return
        }
        // Only a loader that marked showing clears it, so it cannot reset a show started by
        // another loader.
        if (!showingFlag) return

        // 重置TopOn广告展示中状态，准备下一次展示广告
        TopOn.setInsertEnabled(false)
        showingFlag = false
    }

    /**
     * 标记当前是否有广告加载
     */
    private fun setAdLoading(loading: Boolean) {
        if (loading) {
            loadingFlag = true

            // 标记该placementId的广告正在请求
            InsertAdManager.setRequesting(placementId, true)
            return
        }

        // Likewise, the placement's requesting mark is cleared only by the loader that set it.
        if (!loadingFlag) return

        // 重置placementId对应的广告状态，准备下一次请求广告
        InsertAdManager.setRequesting(placementId, false)
        loadingFlag = false
    }

    /**
     * 确保广告对象有效性
     */
    private fun ensureInterstitial() {
        // The existing ad object is reused, and its cached state is checked by checkAdStatus.
        if (interstitial != null) return

        // 在注册listener前，确定广告的customMap
        customResponse?.let {
            // The custom map is registered with the SDK before the ad object and its listener are
            // created.
            val customMap = it.customKeyResponse.easyMerge(it.customMap)
            ATSDK.initPlacementCustomMap(placementId, customMap)
            LogUtils.iTag(logTag, "customMap:$customMap")
        }

        fragmentActivity?.let {
            //创建广告请求对象时，传入广告位ID
            interstitial = ATInterstitial(it, placementId).apply {
                // 设置本地参数
                setLocalExtra(localExtra)

                //设置广告状态监听
                setAdListener(this@InsertAdLoader)
            }
        }
    }

    /**
     * 检查是否已重试完毕
     */
    fun isRetryExhausted(): Boolean = retryTime <= 0 || retryCount <= retryAttempts

    /**
     * 释放广告资源
     */
    fun releaseAdOnDestroy() {
        // Public entry point shared by onDestroy, handleAdClose and outside callers.
        releaseAd()
    }

    /**
     * 预加载广告
     */
    fun preloadAd() {
        LogUtils.iTag(logTag, "preloadAd")
        // preloading blocks releaseAd until cancelPreload runs after the load succeeds or retries
        // run out.
        preloading = true
        // Forces a fresh ad object. This does not set pendingShow, so nothing is shown.
        forceReload = true
        makeAdRequest()
    }

    /**
     * 重新请求并展示广告
     */
    fun reloadAd() {
        // The check is posted to the main thread, and the startLoad path sets pendingShow.
        postLoadCheck(startLoad = true)
    }

    /**
     * 获取有效广告缓存列表
     */
    fun getValidAdCaches(): List<ATAdInfo>? {
        // This call may create the ad object just to query its caches.
        ensureInterstitial()
        val validAdCaches = interstitial?.checkValidAdCaches()
        // Releases this loader without a broadcast unless it is preloading. After that it is
        // destroyed and ignores later reloads.
        releaseAd(removeFromManager = false)
        return validAdCaches
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The parameter shadows the owner field. Observation is removed from the lifecycle that
        // reports destruction.
        LogUtils.iTag(logTag, "onAdLoaderDestroy")

        // 解除生命周期观察
        owner.lifecycle.removeObserver(this)

        // 组件页面销毁时需要处理广告资源的释放
        releaseAdOnDestroy()
    }

    /**
     * Only takes effect when a show was deferred while the owner was hidden.
     */
    override fun onResume(owner: LifecycleOwner) {
        // 页面可见时恢复流程
        resumeDelayedLoad()
    }

    /**
     * The SDK may call back off the main thread, so all loader state changes are posted to it.
     */
    override fun onInterstitialAdLoaded() {
        runOnMain {
            // 广告加载成功回调
            handleAdLoaded()
        }
    }

    override fun onInterstitialAdLoadFail(adError: AdError?) {
        runOnMain {
            // 广告加载失败回调
            handleAdLoadFail(adError)
        }
    }

    override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
        runOnMain {
            // 广告点击回调
            handleAdClick(atAdInfo)
        }
    }

    override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
        runOnMain {
            // 广告展示回调
            handleAdShow(atAdInfo)
        }
    }

    override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
        runOnMain {
            // 广告关闭回调
            handleAdClose(atAdInfo)
        }
    }

    /**
     * The video callbacks are no-ops. Only load, show, click and close events drive the loader.
     */
    override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {
        // ignore
    }

    override fun onInterstitialAdVideoError(adError: AdError?) {
        // ignore
    }

    override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {
        // ignore
    }
}
