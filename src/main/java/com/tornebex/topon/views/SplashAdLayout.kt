/*
 * Shows a splash ad in a view that keeps one SplashAdLoader bound to it. loadAd builds a loader
 * only when none is held or the held one is released, then starts it. Unlike the banner and native
 * layouts, the callback has no default. pause forwards to the loader. destroy releases the loader
 * and drops it, and becoming visible asks the loader to resume.
 */
package com.tornebex.topon.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.tornebex.topon.splash.SplashAdCallbacks
import com.tornebex.topon.splash.SplashAdConfig
import com.tornebex.topon.splash.SplashAdLoader
import kotlin.jvm.JvmOverloads

/**
 * <p>
 * 开屏广告容器
 * </p>
 */
open class SplashAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdLayout(context, attrs, defStyleAttr) {

    var splashAdLoader: SplashAdLoader? = null

    override fun onVisibilityChanged(visible: Boolean) {
        // 重新变为可见时通知加载器
        if (visible) splashAdLoader?.resumeIfBlocked()
    }

    /**
     * 开屏广告加载
     */
    fun loadAd(
        owner: LifecycleOwner,
        splashAdConfig: SplashAdConfig,
        splashAdCallback: SplashAdCallbacks.() -> Unit
    ) {
        // A live loader is reused, ignoring this call's config and callback.
        if (splashAdLoader == null || splashAdLoader?.isReleased() == true) {
            splashAdLoader = SplashAdLoader(
                owner,
                this,
                splashAdConfig,
                splashAdCallback
            )
        }
        // Forces a load on every call, reused loader or not.
        start()
    }

    /**
     * 销毁
     */
    fun destroy() {
        splashAdLoader?.release()
        splashAdLoader = null
    }

    /**
     * 暂停
     */
    fun pause() {
        // Does nothing when no loader is held, such as after destroy.
        splashAdLoader?.pause()
    }

    /**
     * 重新启动广告, 默认使用上一次的广告配置
     */
    fun start(splashAdLoader: SplashAdLoader? = this.splashAdLoader) {
        // Passing null clears the stored loader and skips loading.
        this.splashAdLoader = splashAdLoader
        this.splashAdLoader?.forceLoad()
    }

    internal fun setLoader(loader: SplashAdLoader) {
        splashAdLoader = loader
    }
}
