/*
 * Holds one optional callback for each stage of a native ad's life: start, request, load success
 * or failure, render, show, click, close, and loader destroy. It stores them and does not call
 * them. Each callback can be set in two ways: the builder-style functions take a non-null lambda,
 * and the setX functions take a nullable one, so passing null clears it. The getX functions hand
 * the stored lambda back to whoever fires the event.
 */
package com.tornebex.topon.nativead

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * 原生广告回调
 */
class NativeAdCallbacks {

    /**
     * Each callback starts as null and stays null until it is set. onAdStart is the only one that
     * receives the NativeAdLoader itself.
     */
    private var onAdStart: ((NativeAdLoader) -> Unit)? = null
    private var onAdRequest: (() -> Unit)? = null
    private var onAdLoadSuc: (() -> Unit)? = null
    private var onAdLoadFail: ((AdError?) -> Unit)? = null
    private var onAdRenderSuc: (() -> Unit)? = null

    private var onAdShow: ((ATAdInfo?) -> Unit)? = null
    private var onAdClick: ((ATAdInfo?) -> Unit)? = null
    /**
     * Unlike the other event callbacks, this one returns a Boolean, so whatever invokes it gets a
     * result back.
     */
    private var onAdClose: ((ATAdInfo?) -> Boolean)? = null

    private var onAdLoaderDestroy: (() -> Unit)? = null

    /**
     * The builder-style setters replace any callback set earlier. Because they take a non-null
     * lambda, they cannot clear one; use the matching setX with null to do that.
     */
    fun onAdClick(onAdClick: (ATAdInfo?) -> Unit) {
        this.onAdClick = onAdClick
    }

    fun onAdClose(onAdClose: (ATAdInfo?) -> Boolean) {
        this.onAdClose = onAdClose
    }

    fun onAdLoadFail(onAdLoadFail: (AdError?) -> Unit) {
        this.onAdLoadFail = onAdLoadFail
    }

    fun onAdLoadSuc(onAdLoadSuc: () -> Unit) {
        this.onAdLoadSuc = onAdLoadSuc
    }

    fun onAdLoaderDestroy(onAdLoaderDestroy: () -> Unit) {
        this.onAdLoaderDestroy = onAdLoaderDestroy
    }

    fun onAdRenderSuc(onAdRenderSuc: () -> Unit) {
        this.onAdRenderSuc = onAdRenderSuc
    }

    fun onAdRequest(onAdRequest: () -> Unit) {
        this.onAdRequest = onAdRequest
    }

    fun onAdShow(onAdShow: (ATAdInfo?) -> Unit) {
        this.onAdShow = onAdShow
    }

    fun onAdStart(onAdStart: (NativeAdLoader) -> Unit) {
        this.onAdStart = onAdStart
    }

    /**
     * Passing null clears the stored callback, so the matching getter returns null afterwards.
     */
    fun setOnAdStart(value: ((NativeAdLoader) -> Unit)?) {
        onAdStart = value
    }

    fun setOnAdRequest(value: (() -> Unit)?) {
        onAdRequest = value
    }

    fun setOnAdLoadSuc(value: (() -> Unit)?) {
        onAdLoadSuc = value
    }

    fun setOnAdLoadFail(value: ((AdError?) -> Unit)?) {
        onAdLoadFail = value
    }

    fun setOnAdRenderSuc(value: (() -> Unit)?) {
        onAdRenderSuc = value
    }

    fun setOnAdShow(value: ((ATAdInfo?) -> Unit)?) {
        onAdShow = value
    }

    fun setOnAdClick(value: ((ATAdInfo?) -> Unit)?) {
        onAdClick = value
    }

    fun setOnAdClose(value: ((ATAdInfo?) -> Boolean)?) {
        onAdClose = value
    }

    fun setOnAdLoaderDestroy(value: (() -> Unit)?) {
        onAdLoaderDestroy = value
    }

    /**
     * Each getter returns null if its callback was never set or was cleared, so callers must check
     * for null before invoking it.
     */
    fun getOnAdStart() = onAdStart

    fun getOnAdRequest() = onAdRequest

    fun getOnAdLoadSuc() = onAdLoadSuc

    fun getOnAdLoadFail() = onAdLoadFail

    fun getOnAdRenderSuc() = onAdRenderSuc

    fun getOnAdShow() = onAdShow

    fun getOnAdClick() = onAdClick

    fun getOnAdClose() = onAdClose

    fun getOnAdLoaderDestroy() = onAdLoaderDestroy

}
