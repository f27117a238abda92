/*
 * Collects optional handlers for each stage of a splash ad's life, from start and request through
 * load, render, show, click and close to loader teardown. Each setter function stores its lambda
 * in the nullable property of the same name, so a handler can be set either way. A handler that is
 * never set stays null.
 */
package com.tornebex.topon.splash

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

class SplashAdCallbacks {
    var onAdStart: ((loader: SplashAdLoader) -> Unit)? = null  // 广告开始
    var onAdRequest: (() -> Unit)? = null  // 广告开始请求
    var onAdLoadSuc: (() -> Unit)? = null  // 广告请求成功
    var onAdLoadFail: ((error: AdError?) -> Unit)? = null  // 广告请求失败
    var onAdRenderSuc: (() -> Unit)? = null  // 广告渲染成功
    var onAdShow: ((entity: ATAdInfo?) -> Unit)? = null  // 广告正式展示
    var onAdClick: ((entity: ATAdInfo?) -> Unit)? = null  // 广告点击
    var onAdClose: ((entity: ATAdInfo?) -> Unit)? = null  // 广告关闭
    var onAdLoaderDestroy: (() -> Unit)? = null  // loader销毁

    /**
     * Assigning replaces any earlier handler, so registering twice keeps only the last lambda; the
     * same holds for every setter below.
     */
    fun onAdStart(onAdStart: (loader: SplashAdLoader) -> Unit) {
        this.onAdStart = onAdStart
    }

    fun onAdRequest(onAdRequest: () -> Unit) {
        this.onAdRequest = onAdRequest
    }

    fun onAdLoadSuc(onAdLoadSuc: () -> Unit) {
        this.onAdLoadSuc = onAdLoadSuc
    }

    fun onAdLoadFail(onAdLoadFail: (error: AdError?) -> Unit) {
        this.onAdLoadFail = onAdLoadFail
    }

    fun onAdRenderSuc(onAdRenderSuc: () -> Unit) {
        this.onAdRenderSuc = onAdRenderSuc
    }

    fun onAdShow(onAdShow: (entity: ATAdInfo?) -> Unit) {
        this.onAdShow = onAdShow
    }

    fun onAdClick(onAdClick: (entity: ATAdInfo?) -> Unit) {
        this.onAdClick = onAdClick
    }

    fun onAdClose(onAdClose: (entity: ATAdInfo?) -> Unit) {
        this.onAdClose = onAdClose
    }

    fun onAdLoaderDestroy(onAdLoaderDestroy: () -> Unit) {
        this.onAdLoaderDestroy = onAdLoaderDestroy
    }
}
