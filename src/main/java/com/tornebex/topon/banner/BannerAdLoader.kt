/*
 * Runs one banner ad slot for a placement. It builds or reuses an ATBannerView, only requests when
 * the container and page are visible, retries failures on a timer, and hands loading on to other
 * loaders of the same placement through BannerAdManager. Construction registers the loader with
 * the owner's lifecycle, the manager's per-placement list and its BannerAdLayout. Pause and resume
 * hide, show or unblock the banner, and destroy releases it. Requests go through scheduleLoad,
 * then loadAd, then the SDK. The SDK callbacks onBannerLoaded and onBannerFailed clear the shared
 * requesting flag and call dispatchLoad. A preloading instance releases itself once its load
 * finishes instead of rendering.
 */
package com.tornebex.topon.banner

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.tornebex.common.ext.getContext
import com.tornebex.common.ext.addViewIfAbsent
import com.tornebex.common.ext.removeChildrenIfAny
import com.tornebex.common.ext.removeFromParent
import com.tornebex.topon.TopOn
import com.tornebex.topon.data.CustomResponse
import com.tornebex.topon.views.BannerAdLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.LogUtils
import com.welsalix.fly.base.action.HandlerAction
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment
import navigation.ext.resolveLifecycleOwner
import params.buildCustomMap
import threads.runOnMain as runOnMainThread

/**
 * Banner 加载器：
 * - 负责创建/复用 ATBannerView、请求策略（可见性、重试）、渲染承载
 * - onDestroy(owner) 时自动 release()
 */
class BannerAdLoader(
    owner: LifecycleOwner?,
    adLayout: BannerAdLayout?,
    bannerConfig: BannerAdConfig,
    bannerCallback: BannerAdCallbacks.() -> Unit,
) : DefaultLifecycleObserver, HandlerAction, ATBannerListener {

    private val logTag: String by lazy { javaClass.simpleName }

    private var owner: LifecycleOwner? = owner
    /**
     * Resolved once, on first use. When it is null, createBannerView builds no view, so every
     * later bannerView call does nothing.
     */
    private val fragmentActivity: FragmentActivity? by lazy { this.owner?.getContext() }

    private var adLayout: BannerAdLayout? = adLayout

    private val config: BannerAdConfig = bannerConfig

    private val adViewWidth by lazy { config.adViewWidth }
    private val adViewHeight by lazy { config.adViewHeight }
    private val placementId by lazy { config.placementId }
    private val localExtra by lazy { config.localExtra }
    private val custom: CustomResponse? by lazy { config.custom }

    /** 展示后是否继续预加载 */
    private val isPreloadAfterShow by lazy { config.isPreload }

    /** 是否高度自适应 */
    private val isHighlyAdaptive by lazy { config.isHighlyAdaptive }

    /** 重试间隔（毫秒） */
    private val retryTime by lazy { config.retryTime }

    /** 重试次数 */
    private val retryCount by lazy { config.retryCount }

    /**
     * 是否忽略可视区域的检查而触发加载
     * `true`: 加载广告时忽略广告容器的可见性检测
     * `false`: 需要检测 [adLayout] 的可见性才会触发加载
     */
    private val isLoadIgnoreVisible by lazy { config.isLoadIgnoreVisible }

    /** 当前页面不可见时，是否隐藏 Banner 广告的状态 */
    private val isHideAdWhenPageInvisible by lazy { config.isHideAdWhenPageInvisible }

    private var callbacks: BannerAdCallbacks? = null
    /**
     * Created by createBannerView, thrown away in loadAd when pendingLoad is true, and destroyed
     * in releaseAd.
     */
    private var bannerView: ATBannerView? = null

    //<editor-fold desc="基础状态">
    /** 是否已释放 */
    var released: Boolean = false
        /**
         * Only releaseAd sets this, and nothing resets it, so a released loader stays unusable.
         */
        private set
    //</editor-fold>

    //<editor-fold desc="请求控制状态">
    /** 是否因容器不可见而阻塞加载 */
    private var blocked: Boolean = false

    /** 是否渲染完成 */
    private var rendered: Boolean = false

    /** 是否由当前实例标记了请求中状态 */
    private var requestLocked: Boolean = false

    /** 已重试次数 */
    private var retriesDone = 0

    /** 是否已报展示 */
    private var showReported: Boolean = false

    /** 加载失败 */
    private var loadFailed: Boolean = false

    /** 是否处于预加载中 */
    private var preloading = false

    /** true: 需丢弃旧的广告视图重新请求；null: 需初始化请求状态 */
    private var pendingLoad: Boolean? = false

    /** 是否在页面不可见时隐藏 Banner */
    private var hiddenByPause: Boolean = false

    /** 是否已回收 */
    private var destroyed: Boolean = false

    /** 是否等待渲染 */
    private var renderPending: Boolean = false

    /** 是否继续循环 */
    private var continueLoop: Boolean = false
    //</editor-fold>

    init {
        // The DSL lambda runs on a fresh BannerAdCallbacks, so onAdStart fires before the loader
        // is registered with the lifecycle or the manager.
        val cb = BannerAdCallbacks().also { bannerCallback(it) }
        callbacks = cb
        cb.getOnAdStart()?.invoke(this)

        // With a null owner no observer is added, so onDestroy never runs and release must be
        // called by hand.
        this.owner?.resolveLifecycleOwner()?.lifecycle?.addObserver(this)
        // This per-placement list is what dispatchLoad walks to find sibling loaders; releaseAd
        // removes the entry.
        BannerAdManager.addLoader(placementId, this)
        this.adLayout?.setLoader(this)
    }

    //<editor-fold desc="ATBannerListener">
    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.iTag(logTag, "onAdLoaderDestroy")
        owner.lifecycle.removeObserver(this)
        release()
    }

    override fun onPause(owner: LifecycleOwner) {
        hideOnPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        showOnResume()
        // Runs after showOnResume so that a load blocked while the page was hidden can go ahead
        // once the container is visible again.
        resumeIfBlocked()
    }

    override fun onBannerClicked(entity: ATAdInfo?) {
        runOnMainThread {
            LogUtils.iTag(logTag, "onAdClick:$entity")
            callbacks?.getOnAdClick()?.invoke(entity)
        }
    }

    override fun onBannerClose(entity: ATAdInfo?) {
        // The close callback fires before release tears the view down and clears the container.
        runOnMainThread {
            LogUtils.iTag(logTag, "onAdClose:$entity")
            callbacks?.getOnAdClose()?.invoke(entity)

            /* 关闭后释放 */
            release()
        }
    }

    override fun onBannerAutoRefreshFail(error: AdError?) {
    }

    override fun onBannerAutoRefreshed(entity: ATAdInfo?) {
    }

    override fun onBannerFailed(error: AdError?) {
        runOnMainThread {
            // Once a terminal failure is recorded, later failure callbacks are ignored until
            // onAdRequest clears loadFailed.
            if (loadFailed) return@runOnMainThread

            /* 仅达到重试上限时标记失败 */
            if (isRetryExhausted()) {
                // The shared requesting lock is released only here. While retries remain, the lock
                // stays held, so other loaders' non-immediate loadAd calls return early.
                loadFailed = true
                setRequestLocked(false)
            }
            removeAllCallbacks()

            /* 仅达到重试上限时回调失败 */
            if (isRetryExhausted()) {
                LogUtils.iTag(logTag, "onAdLoadFail:${error?.fullErrorInfo}")
                callbacks?.getOnAdLoadFail()?.invoke(error)
            }

            /* 重试还是接力，二选一 */
            if (retryTime > 0 && retryCount > retriesDone) {
                // Example with retryTime 2000 and retryCount 2: the first and second failures each
                // post a retry 2 s later (retriesDone becomes 1, then 2). The third failure is
                // exhausted, because 2 <= 2, so it fires onAdLoadFail and falls through to
                // dispatch.
                postDelayed({
                    retriesDone += 1
                    // The immediate flag skips the isRequesting check, which would otherwise stop
                    // this loader, since it still holds the lock.
                    loadAd(true)
                }, retryTime)
                return@runOnMainThread
            }

            /* 结束预加载并调度其他 loader */
            finishPreload()
            // After a terminal failure the turn passes to the other loaders of this placement.
            dispatchLoad()
        }
    }

    override fun onBannerLoaded() {
        runOnMainThread {
            removeAllCallbacks()
            setRequestLocked(false)
            val status = bannerView?.checkAdStatus()
            // If the view reports no ready ad despite the load callback, a fresh non-immediate
            // request is made instead of reporting success.
            if (status?.isReady != true) {
                loadAd()
                return@runOnMainThread
            }
            LogUtils.iTag(logTag, "onBannerLoaded --- onAdLoadSuc")
            callbacks?.getOnAdLoadSuc()?.invoke()
            /* 成功后补渲染 */
            if (renderPending) scheduleLoad(skipInitialLoad = true)
            finishPreload()
            // Sends the turn to siblings with force set, so a sibling stuck in loadFailed is
            // cleared and allowed to render.
            dispatchLoad(false, true)
        }
    }

    override fun onBannerShow(entity: ATAdInfo?) {
        runOnMainThread {
            // Reports onAdShow once per request; onAdRequest resets the flag.
            if (showReported) return@runOnMainThread
            showReported = true
            LogUtils.iTag(logTag, "onAdShow:$entity")
            callbacks?.getOnAdShow()?.invoke(entity)
        }
    }

    private fun hideOnPause() {
        if (!isHideAdWhenPageInvisible) return
        // Hides only a banner that is visible now, so showOnResume never reveals one that was
        // hidden for some other reason.
        if (bannerView?.visibility == View.VISIBLE) {
            setBannerVisible(false)
            hiddenByPause = true
        }
    }

    private fun showOnResume() {
        if (hiddenByPause) {
            setBannerVisible(true)
            hiddenByPause = false
        }
    }
    //</editor-fold>

    //<editor-fold desc="对外能力">
    /** 主动请求广告 */
    fun forceLoad() {
        // Marks both pendingLoad and renderPending, so any existing view is discarded and the new
        // ad is rendered once allowed.
        scheduleLoad(true)
    }

    /** 预加载广告 */
    fun preloadAd() {
        LogUtils.iTag(logTag, "preloadAd")
        // While preloading is set, releaseAd does nothing and loadIfAllowed skips its gates;
        // finishPreload clears the flag and then releases.
        preloading = true
        pendingLoad = true
        loadAd()
    }

    /** 获取有效的广告缓存 */
    fun getValidAdCaches(): List<ATAdInfo>? {
        // Creates the view only to query the SDK caches. The releaseAd(false) call then destroys
        // it and marks this loader released unless it is preloading.
        createBannerView()
        return bannerView?.checkValidAdCaches().also {
            releaseAd(false)
        }
    }

    /**
     * 在父页面可见后，尝试继续处理被阻塞的加载请求
     */
    fun resumeIfBlocked() {
        // The 300 ms delayed dispatchLoad(true) only re-checks this loader through loadIfAllowed.
        if (blocked && isLayoutVisible()) {
            blocked = false

            /** 延时后重新调度当前实例的加载 */
            postDelayed({ dispatchLoad(true) }, 300L)
        }
    }

    /**
     * 对外释放
     */
    fun release(): Unit = releaseAd()
    //</editor-fold>

    /**
     * 请求广告
     *
     * @return `false`: 已有可用广告，未发起新的请求
     */
    private fun loadAd(immediate: Boolean = false): Boolean {
        // Returning true means a request is already in flight, so scheduleLoad stops without
        // rendering.
        if (!immediate && BannerAdManager.isRequesting(placementId)) return true

        // 需要重新请求时丢弃旧的广告视图
        if (pendingLoad == true) {
            // Setting pendingLoad to null makes initRequestState run onAdRequest for the view
            // created next.
            pendingLoad = null
            bannerView?.setBannerAdListener(null)
            bannerView.removeFromParent()
            bannerView?.destroy()
            bannerView = null
        }

        createBannerView()
        val status = bannerView?.checkAdStatus()
        // A request already running on this view counts as issued.
        if (status?.isLoading == true) return true

        // Runs after createBannerView so that onAdRequest attaches the new view to the layout.
        initRequestState()
        // A cached ready ad is reported as loaded without any network request. Returning false
        // lets scheduleLoad go on to the render step.
        if (status?.isReady == true) {
            LogUtils.iTag(logTag, "makeAdRequest --- onAdLoadSuc")
            callbacks?.getOnAdLoadSuc()?.invoke()
            finishPreload()
            return false
        }

        // The lock is taken before the connectivity check, so the failure path below can release
        // it.
        setRequestLocked(true)

        // When offline, the failure path runs directly with a null error, using the same retry
        // budget.
        if (!NetworkUtils.isConnected()) {
            onBannerFailed(null)
            return true
        }

        bannerView?.loadAd()
        return true
    }

    /** 初始化请求状态 */
    private fun initRequestState() {
        // 仅在需要重新请求时初始化
        if (pendingLoad == null) {
            pendingLoad = false
            onAdRequest()
        }
    }

    /** 广告渲染成功 */
    private fun onAdRendered() {
        LogUtils.iTag(logTag, "onAdRenderSuc")

        rendered = true
        callbacks?.let { cb ->
            cb.getOnAdRenderSuc()?.invoke()
        }

        /*
         * 展示后继续预加载
         * 条件：允许继续预加载且当前无可用缓存时触发
         */
        if (isPreloadAfterShow) {
            owner?.let {
                val caches = TopOn.getBannerAdCaches(it, placementId)
                if (caches == null || caches.isEmpty()) {
                    TopOn.loadBannerAd(it, config, null, true)
                }
            }
        }
    }

    /** 广告开始加载 */
    private fun onAdRequest() {
        LogUtils.iTag(logTag, "onAdRequest")
        // Resets the per-request flags. Resetting retriesDone gives each new request a full retry
        // budget.
        loadFailed = false
        showReported = false
        rendered = false
        retriesDone = 0

        /* 请求时移除旧的添加到布局重新添加 */
        bannerView.removeFromParent()
        // The view is attached to the container at request time, after being removed from any
        // earlier parent.
        adLayout?.addView(bannerView)

        callbacks?.let { cb ->
            cb.getOnAdRequest()?.invoke()
        }
    }

    /** 释放广告实例（对外别名 [release]） */
    private fun releaseAd(markLoaderDestroy: Boolean = true) {
        // Makes the call idempotent. Because destroyed is never reset, each loader can be released
        // only once.
        if (destroyed) return
        /** 预加载中不处理 */
        if (preloading) return
        // A preloading instance skips release entirely and is kept until finishPreload.
        destroyed = true
        released = true
        rendered = false
        LogUtils.iTag(logTag, "onAdRelease")
        removeAllCallbacks()
        // Clears the manager's requesting flag only if this instance set it.
        setRequestLocked(false)
        // Removed before dispatchLoad, so later dispatches from siblings no longer reach this
        // loader.
        BannerAdManager.removeLoader(placementId, this)
        detachLayout()

        bannerView?.setBannerAdListener(null)
        bannerView?.destroy()
        bannerView = null

        if (markLoaderDestroy) {
            /** 调度其他 loader 继续加载 */
            dispatchLoad()
        }

        callbacks?.let { cb ->
            cb.getOnAdLoaderDestroy()?.invoke()
        }
    }

    /** 分离广告容器 */
    private fun detachLayout() {
        // Removes every child of the container, not only the banner, and drops the reference, so
        // reRenderAd has nothing to add to afterwards.
        adLayout.removeChildrenIfAny()
        adLayout = null
    }

    /**
     * 控制 Banner 广告的可见/隐藏
     *
     * @return 当前加载器
     */
    private fun setBannerVisible(isVisible: Boolean) = apply {
        // GONE rather than INVISIBLE, so the hidden banner gives up its space in the layout.
        bannerView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 触发一次加载调度，可携带渲染标记
     */
    private fun scheduleLoad(
        markRender: Boolean = false,
        skipInitialLoad: Boolean = false,
    ) {
        // The render flags are set before the visibility check, so a blocked request is kept and
        // later resumed through loadIfAllowed. Visibility is checked again after loadAd before
        // rendering. Example: forceLoad with a cached ad goes loadAd, which returns false, then
        // the check, then onAdRendered.
        runOnMainThread {
            if (released) return@runOnMainThread

            if (markRender) {
                pendingLoad = true
                renderPending = true
            }

            if (!isLoadAllowed()) return@runOnMainThread

            if (!skipInitialLoad && loadAd()) return@runOnMainThread

            if (!isLoadAllowed()) return@runOnMainThread

            if (renderPending) {
                renderPending = false
                onAdRendered()
            }
        }
    }

    /**
     * 是否允许加载或渲染，依据父容器可见性与忽略规则
     */
    private fun isLoadAllowed(): Boolean {
        if (isLoadIgnoreVisible) return true

        if (isLayoutVisible()) {
            // An owner that is neither type counts as visible.
            val inFragment = (owner as? FlySupportFragment)?.isSupportVisible() ?: true
            val inActivity = (owner as? FlySupportActivity)?.isSupportVisible() ?: true
            if (inFragment && inActivity) return true
        }

        // Only resumeIfBlocked clears blocked; until then loadIfAllowed refuses this loader.
        blocked = true
        return false
    }

    /**
     * Banner 广告容器是否可见
     */
    private fun isLayoutVisible(): Boolean {
        if (released) return false
        // False once released or when no layout is attached.
        return adLayout?.isLocallyVisible == true
    }

    /** 创建 ATBannerView */
    private fun createBannerView() {
        if (bannerView != null) return

        // 替换自定义参数
        custom?.let {
            // The custom map is set for the placement before the view exists, so the coming
            // request uses it.
            val map = buildCustomMap(it.customKeyResponse, it.customMap)
            ATSDK.initPlacementCustomMap(placementId, map)
            LogUtils.iTag(logTag, "customMap:$map")
        }

        bannerView = fragmentActivity?.let { ctx ->
            ATBannerView(ctx).apply {
                // With adaptive height, adViewHeight is ignored; the width is always adViewWidth.
                val height = if (isHighlyAdaptive)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    adViewHeight

                layoutParams = ViewGroup.LayoutParams(
                    adViewWidth,
                    height,
                )
                setPlacementId(this@BannerAdLoader.placementId)
                setLocalExtra(this@BannerAdLoader.localExtra)
                setBannerAdListener(this@BannerAdLoader)
            }
        }
    }

    /**
     * 判断是否可触发加载
     *
     * @param force `true`：加载失败时不检查缓存，直接放行
     */
    private fun loadIfAllowed(force: Boolean = false) {
        // 预加载中直接发起请求
        if (preloading) {
            // A preloading loader skips the released, blocked and renderPending checks, and
            // clearing continueLoop stops the dispatcher.
            continueLoop = false
            loadAd()
            return
        }

        if (released) return
        if (blocked) return
        // Only a loader waiting to render can take the turn.
        if (!renderPending) return

        // 失败状态下若有可用缓存则放行补渲染
        if (loadFailed) {
            // Without force, a failed loader goes ahead only if its view already holds a ready ad;
            // with force it is cleared outright.
            if (!force) {
                val status = bannerView?.checkAdStatus()
                if (status?.isReady == true) {
                    loadFailed = false
                }
            } else {
                loadFailed = false
            }
        }

        if (loadFailed) return
        if (!isLoadAllowed()) return

        // Clearing the flag tells the dispatching loader that this one took the turn.
        continueLoop = false
        scheduleLoad()
    }

    /**
     * 调度其他 loader 请求/渲染
     *
     * @param selfOnly   只调度当前 loader
     * @param force    加载失败时不检查缓存，直接放行
     */
    private fun dispatchLoad(selfOnly: Boolean = false, force: Boolean = false) {
        // 只调用当前实例的加载
        if (selfOnly) {
            loadIfAllowed(force)
            return
        }

        continueLoop = true
        // The return inside forEach leaves dispatchLoad entirely once continueLoop is cleared, so
        // later loaders are not tried. A loader that takes the load clears its own flag, which
        // clears this one.
        BannerAdManager.getLoaders(placementId)
            .filterNot { loader -> loader == this }
            .run {
                forEach { loader ->
                    if (!continueLoop) return
                    // The flag is set before each attempt, so a sibling that returns early leaves
                    // it true and the next sibling is tried.
                    loader.continueLoop = true
                    loader.loadIfAllowed(force)
                    continueLoop = loader.continueLoop
                }
            }
    }

    /**
     * 是否不再重试
     */
    fun isRetryExhausted(): Boolean {
        // Example: retryTime 0 counts as exhausted on the first failure, whatever retryCount is.
        return retryTime <= 0 || retryCount <= retriesDone
    }

    /**
     * 加载结束后处理预加载标记，并释放预加载实例
     */
    private fun finishPreload() {
        if (!preloading) return
        preloading = false
        // Passes false, so finishing a preload does not dispatch to siblings from inside
        // releaseAd.
        releaseAd(false)
    }

    /**
     * 重新渲染广告
     *
     * @param reRenderCallback 广告重新渲染的结果
     */
    fun reRenderAd(reRenderCallback: ((Boolean) -> Unit) = {}) {
        /**
         * 尚未渲染时无法重新渲染
         */
        if (!rendered) {
            // The callback gets false until a render has happened; releaseAd also resets rendered.
            reRenderCallback(false)
            return
        }

        // Re-adds the existing view only if the container lacks it; no new request is made.
        adLayout.addViewIfAbsent(bannerView)
        reRenderCallback(true)
    }

    /**
     * 切换请求中状态
     *
     * @param requesting 是否处于请求中
     */
    private fun setRequestLocked(requesting: Boolean) {
        // The requestLocked flag records ownership, so a loader never clears a requesting flag set
        // by another loader.
        if (requesting) {
            requestLocked = true
            BannerAdManager.setRequesting(placementId, true)
            return
        }
        if (requestLocked) {
            BannerAdManager.setRequesting(placementId, false)
            requestLocked = false
        }
    }
}
