/*
 * Shows a banner ad in a view that keeps one BannerAdLoader bound to it. loadAd builds a loader,
 * with this layout as its container, only when none is held or the held one reports released, and
 * then starts it. destroy releases the loader and drops it, so the next loadAd builds a new one.
 * Visibility changes reported by BaseAdLayout reach onVisibilityChanged, which asks the loader to
 * resume only when the view becomes visible.
 */
package com.tornebex.topon.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.tornebex.topon.banner.BannerAdCallbacks
import com.tornebex.topon.banner.BannerAdConfig
import com.tornebex.topon.banner.BannerAdLoader
import kotlin.jvm.JvmOverloads

/**
 * <p>
 * 横幅广告容器
 * </p>
 */
open class BannerAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdLayout(context, attrs, defStyleAttr) {

    /**
     * Null before the first loadAd and after destroy; start and setLoader can also replace it.
     */
    var bannerAdLoader: BannerAdLoader? = null

    override fun onVisibilityChanged(visible: Boolean) {
        // 重新变为可见时通知加载器
        if (visible) {
            bannerAdLoader?.resumeIfBlocked()
        }
    }

    /**
     * Banner广告加载
     */
    fun loadAd(
        owner: LifecycleOwner,
        bannerConfig: BannerAdConfig,
        bannerCallback: BannerAdCallbacks.() -> Unit = {}
    ) {
        // A live loader is reused, so a later call's config and callback are ignored until the
        // loader is released or destroyed.
        if (bannerAdLoader == null || bannerAdLoader?.released == true) {
            bannerAdLoader = BannerAdLoader(
                owner,
                this,
                bannerConfig,
                bannerCallback,
            )
        }
        // Runs on reuse as well, so every loadAd call forces a load.
        start()
    }

    /**
     * 销毁
     */
    fun destroy() {
        bannerAdLoader?.release()
        bannerAdLoader = null
    }

    /**
     * 重新启动Banner广告, 默认使用上一次的广告配置
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun start(bannerAdLoader: BannerAdLoader? = this.bannerAdLoader) {
        // Passing null clears the stored loader, and no load happens.
        this.bannerAdLoader = bannerAdLoader
        this.bannerAdLoader?.forceLoad()
    }

    internal fun setLoader(loader: BannerAdLoader) {
        bannerAdLoader = loader
    }
}
