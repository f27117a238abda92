/*
 * Shows a native ad in a view that keeps one NativeAdLoader bound to it. loadAd builds a loader
 * from the config, a renderer (DefaultNativeAdRender unless one is given) and the callback. It
 * hands the optional view to setAdView, then starts the loader. getNativeAd reads the loaded ad
 * through the current loader, so it gives null when no loader is held. destroy releases the loader
 * and drops it. Becoming visible asks the loader to resume.
 */
package com.tornebex.topon.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.anythink.nativead.api.NativeAd
import com.tornebex.topon.nativead.BaseNativeAdRenderer
import com.tornebex.topon.nativead.DefaultNativeAdRender
import com.tornebex.topon.nativead.NativeAdCallbacks
import com.tornebex.topon.nativead.NativeAdConfig
import com.tornebex.topon.nativead.NativeAdLoader
import kotlin.jvm.JvmOverloads

/**
 * <p>
 * 原生广告容器
 * </p>
 */
open class NativeAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdLayout(context, attrs, defStyleAttr) {

    /**
     * Null before the first loadAd and after destroy.
     */
    var nativeAdLoader: NativeAdLoader? = null

    override fun onVisibilityChanged(visible: Boolean) {
        // 重新变为可见时通知加载器
        if (visible) nativeAdLoader?.resumeIfBlocked()
    }

    /**
     * 广告加载
     */
    fun loadAd(
        owner: LifecycleOwner,
        nativeAdConfig: NativeAdConfig,
        nativeAdRender: BaseNativeAdRenderer = DefaultNativeAdRender(),
        view: View? = null,
        nativeAdCallback: NativeAdCallbacks.() -> Unit = {}
    ) {
        // A live loader is reused, so a later call's config, renderer, view and callback are
        // ignored until the loader is released.
        if (nativeAdLoader == null || nativeAdLoader?.isReleased() == true) {
            nativeAdLoader = NativeAdLoader(
                owner,
                this,
                nativeAdConfig,
                nativeAdRender,
                nativeAdCallback,
            ).apply {
                // Runs only for a newly built loader; a view passed to a call that reuses the
                // loader is not applied.
                setAdView(view)
            }
        }
        // Runs on reuse as well, so each loadAd call forces a load.
        start()
    }

    /**
     * 获取已加载的NativeAd对象
     */
    fun getNativeAd(): NativeAd? = nativeAdLoader?.getNativeAd()

    /**
     * 销毁
     */
    fun destroy() {
        nativeAdLoader?.release()
        // Clearing the reference makes the next loadAd build a new loader instead of checking the
        // released one.
        nativeAdLoader = null
    }

    /**
     * 重新启动广告, 默认使用上一次的广告配置
     */
    fun start(nativeAdLoader: NativeAdLoader? = this.nativeAdLoader) {
        // Passing null clears the stored loader and skips loading.
        this.nativeAdLoader = nativeAdLoader
        this.nativeAdLoader?.forceLoad()
    }

    internal fun setLoader(loader: NativeAdLoader) {
        nativeAdLoader = loader
    }
}
