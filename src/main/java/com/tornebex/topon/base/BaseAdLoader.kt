/*
 * Drives loads for one placement through request, timeout, retry, show and release, leaving the
 * SDK calls and the placement's shared state to subclasses. request takes the placement's
 * requesting flag, starts the SDK load and arms the timeout; onSdkLoaded or onSdkLoadFail then
 * clears the flag and either shows, retries or reports failure. The loader observes the owner's
 * lifecycle, retrying a blocked show on resume and releasing on destroy.
 */
package com.tornebex.topon.base

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.tornebex.common.ext.getContext
import com.welsalix.fly.base.action.HandlerAction
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment
import navigation.ext.resolveLifecycleOwner
import threads.runOnMain

/**
 * The request flow the splash, native and reward loaders share, in the shape of InsertAdLoader:
 * one loader of a placement requests at a time and hands a load on to the others; a load times
 * out after loadTimeOut and is retried retryCount times every retryTime; a loaded ad is shown
 * only while the owner page is visible (unless loadIgnoreVisible), else when it becomes visible;
 * a preloading loader only loads and then releases itself. Released with the owner.
 */
abstract class BaseAdLoader(
    protected val owner: LifecycleOwner?,
    protected val placementId: String,
    private val retryCount: Int,
    private val retryTime: Long,
    private val loadTimeOut: Long,
    private val loadIgnoreVisible: Boolean,
) : DefaultLifecycleObserver, HandlerAction {

    protected val activity: FragmentActivity? by lazy { owner?.getContext() }

    private var released = false
    /**
     * Set when a ready ad could not be shown because the owner was hidden or canShow was false;
     * cleared by resumeIfBlocked.
     */
    private var blocked = false
    /**
     * Whether this loader set the placement's requesting flag, so it clears only a flag it set
     * itself.
     */
    private var requestLocked = false
    /**
     * Set by the timeout so that a success arriving after it is ignored.
     */
    private var timedOut = false
    private var retries = 0
    protected var preloading = false
    protected var pendingShow = false

    init {
        // The lifecycle is found through resolveLifecycleOwner; onResume and onDestroy below then
        // drive resume and release.
        owner?.resolveLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    // The SDK side of a format
    protected abstract fun ensureAd()
    protected abstract fun startSdkLoad()
    protected abstract fun isAdReady(): Boolean
    protected abstract fun isAdLoading(): Boolean
    protected abstract fun adCaches(): List<ATAdInfo>?
    protected abstract fun show()
    protected abstract fun dropAd()

    // The placement's manager
    protected abstract fun isPlacementRequesting(): Boolean
    protected abstract fun setPlacementRequesting(requesting: Boolean)
    protected abstract fun peers(): List<BaseAdLoader>
    protected abstract fun unregister()

    // The format's callbacks
    protected abstract fun notifyRequest()
    protected abstract fun notifyLoadSuc()
    protected abstract fun notifyLoadFail(error: AdError?)
    protected abstract fun notifyDestroy()

    /** Whether no other full-screen ad stands in the way of showing. */
    protected open fun canShow(): Boolean = true

    fun isReleased(): Boolean = released

    /** 加载并在可见时展示广告 */
    fun loadAd() {
        pendingShow = true
        request()
    }

    /** 预加载广告（只加载不展示） */
    fun preloadAd() {
        preloading = true
        request()
    }

    /** 获取有效广告缓存; releases this loader unless it preloads */
    fun getValidAdCaches(): List<ATAdInfo>? {
        ensureAd()
        return adCaches().also { if (!preloading) release() }
    }

    /** 页面重新可见时继续被阻塞的展示 */
    open fun resumeIfBlocked() {
        if (!blocked || released) return
        blocked = false
        // Posted rather than called, so tryShow runs after the current lifecycle callback has
        // returned.
        postDelayed({ tryShow() }, 0)
    }

    /** 释放广告 */
    fun release() {
        if (released) return
        released = true
        removeAllCallbacks()
        // Hands back the placement requesting flag if this loader set it, so other loaders of the
        // placement are not left waiting on it.
        setRequestLocked(false)
        unregister()
        dropAd()
        notifyDestroy()
    }

    protected fun request() {
        if (released) return
        ensureAd()
        if (isAdReady()) {
            loaded()
            return
        }
        // A load under way, here or by another loader of the placement, is handed on when it ends.
        if (isAdLoading() || isPlacementRequesting()) return
        setRequestLocked(true)
        timedOut = false
        // notifyRequest fires once per round: retries is reset only on success or final failure,
        // so a retried request does not notify again.
        if (retries == 0) notifyRequest()
        startSdkLoad()
        // A timeout counts as a failure with a null error and goes through the same retry path.
        if (loadTimeOut > 0) postDelayed({
            timedOut = true
            onSdkLoadFail(null)
        }, loadTimeOut)
    }

    protected fun onSdkLoaded() = runOnMain {
        // A success that arrives after the timeout is dropped; the retry or failure the timeout
        // started stands.
        if (released || timedOut) return@runOnMain
        // Cancels the pending timeout and any posted retry or resume.
        removeAllCallbacks()
        setRequestLocked(false)
        retries = 0
        loaded()
        // Peers still waiting to show or preload call request again, each checking isAdReady
        // first.
        peers().filter { it != this && (it.pendingShow || it.preloading) }.forEach { it.request() }
    }

    protected fun onSdkLoadFail(error: AdError?) = runOnMain {
        if (released) return@runOnMain
        removeAllCallbacks()
        setRequestLocked(false)
        // With retryCount 2 and retryTime 3000, a failing placement is loaded three times, 3000 ms
        // after each of the first two failures, before notifyLoadFail; a retryTime of 0 disables
        // retries.
        if (retryTime > 0 && retries < retryCount) {
            retries++
            postDelayed({ request() }, retryTime)
            return@runOnMain
        }
        retries = 0
        // Final failure drops the pending show, so a later resume shows nothing.
        pendingShow = false
        notifyLoadFail(error)
        if (preloading) {
            preloading = false
            release()
        }
    }

    protected fun tryShow() {
        if (released || !pendingShow) return
        // If the ad is no longer ready, it is requested again instead of shown.
        if (!isAdReady()) {
            request()
            return
        }
        if (!isOwnerVisible() || !canShow()) {
            blocked = true
            return
        }
        pendingShow = false
        show()
    }

    private fun loaded() {
        notifyLoadSuc()
        if (preloading) {
            preloading = false
            release()
        } else {
            tryShow()
        }
    }

    /**
     * A null owner, or any other type of owner, counts as visible.
     */
    private fun isOwnerVisible(): Boolean = loadIgnoreVisible || when (owner) {
        is FlySupportFragment -> owner.isSupportVisible()
        is FlySupportActivity -> owner.isSupportVisible()
        else -> true
    }

    private fun setRequestLocked(locked: Boolean) {
        if (locked == requestLocked) return
        requestLocked = locked
        setPlacementRequesting(locked)
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeIfBlocked()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        release()
    }
}
