/*
 * Holds the optional listener lambdas for one banner ad's lifecycle events: start, request, load
 * success and failure, render, show, click, close and loader destruction. Every listener starts as
 * null and lives in its own private field. Code that raises an event reads the field through its
 * getter, and registering code writes it through a setter. There are two setter families: the
 * plain one only accepts a lambda, while the `Nullable` one also accepts null. The class keeps no
 * other state, and its calls can be made in any order.
 */
package com.tornebex.topon.banner

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

class BannerAdCallbacks {

    /**
     * This is the only listener that receives an argument carrying the loader itself, so the
     * handler can act on the `BannerAdLoader` that started.
     */
    private var onAdStart: ((BannerAdLoader) -> Unit)? = null
    private var onAdRequest: (() -> Unit)? = null
    private var onAdLoadSuc: (() -> Unit)? = null
    private var onAdLoadFail: ((AdError?) -> Unit)? = null
    private var onAdRenderSuc: (() -> Unit)? = null
    private var onAdShow: ((ATAdInfo?) -> Unit)? = null
    private var onAdClick: ((ATAdInfo?) -> Unit)? = null
    private var onAdClose: ((ATAdInfo?) -> Unit)? = null
    private var onAdLoaderDestroy: (() -> Unit)? = null

    /**
     * Each getter returns the stored lambda, or null if its setter never ran, so callers must
     * invoke it null-safely, for example `getOnAdClick()?.invoke(info)`.
     */
    fun getOnAdClick(): ((ATAdInfo?) -> Unit)? = onAdClick

    fun getOnAdClose(): ((ATAdInfo?) -> Unit)? = onAdClose

    fun getOnAdLoadFail(): ((AdError?) -> Unit)? = onAdLoadFail

    fun getOnAdLoadSuc(): (() -> Unit)? = onAdLoadSuc

    fun getOnAdLoaderDestroy(): (() -> Unit)? = onAdLoaderDestroy

    fun getOnAdRenderSuc(): (() -> Unit)? = onAdRenderSuc

    fun getOnAdRequest(): (() -> Unit)? = onAdRequest

    fun getOnAdShow(): ((ATAdInfo?) -> Unit)? = onAdShow

    fun getOnAdStart(): ((BannerAdLoader) -> Unit)? = onAdStart

    /**
     * A plain setter replaces any earlier lambda for its event and cannot clear one, because its
     * parameter type is non-null.
     */
    fun setOnAdClick(onAdClick: (ATAdInfo?) -> Unit) {
        this.onAdClick = onAdClick
    }

    fun setOnAdClose(onAdClose: (ATAdInfo?) -> Unit) {
        this.onAdClose = onAdClose
    }

    fun setOnAdLoadFail(onAdLoadFail: (AdError?) -> Unit) {
        this.onAdLoadFail = onAdLoadFail
    }

    fun setOnAdLoadSuc(onAdLoadSuc: () -> Unit) {
        this.onAdLoadSuc = onAdLoadSuc
    }

    fun setOnAdLoaderDestroy(onAdLoaderDestroy: () -> Unit) {
        this.onAdLoaderDestroy = onAdLoaderDestroy
    }

    fun setOnAdRenderSuc(onAdRenderSuc: () -> Unit) {
        this.onAdRenderSuc = onAdRenderSuc
    }

    fun setOnAdRequest(onAdRequest: () -> Unit) {
        this.onAdRequest = onAdRequest
    }

    fun setOnAdShow(onAdShow: (ATAdInfo?) -> Unit) {
        this.onAdShow = onAdShow
    }

    fun setOnAdStart(onAdStart: (BannerAdLoader) -> Unit) {
        this.onAdStart = onAdStart
    }

    /**
     * The `Nullable` setters write the same fields as the plain setters. Passing null clears the
     * listener, so its getter returns null again and the event is silently dropped.
     */
    fun setOnAdClickNullable(onAdClick: ((ATAdInfo?) -> Unit)?) {
        this.onAdClick = onAdClick
    }

    fun setOnAdCloseNullable(onAdClose: ((ATAdInfo?) -> Unit)?) {
        this.onAdClose = onAdClose
    }

    fun setOnAdLoadFailNullable(onAdLoadFail: ((AdError?) -> Unit)?) {
        this.onAdLoadFail = onAdLoadFail
    }

    fun setOnAdLoadSucNullable(onAdLoadSuc: (() -> Unit)?) {
        this.onAdLoadSuc = onAdLoadSuc
    }

    fun setOnAdLoaderDestroyNullable(onAdLoaderDestroy: (() -> Unit)?) {
        this.onAdLoaderDestroy = onAdLoaderDestroy
    }

    fun setOnAdRenderSucNullable(onAdRenderSuc: (() -> Unit)?) {
        this.onAdRenderSuc = onAdRenderSuc
    }

    fun setOnAdRequestNullable(onAdRequest: (() -> Unit)?) {
        this.onAdRequest = onAdRequest
    }

    fun setOnAdShowNullable(onAdShow: ((ATAdInfo?) -> Unit)?) {
        this.onAdShow = onAdShow
    }

    fun setOnAdStartNullable(onAdStart: ((BannerAdLoader) -> Unit)?) {
        this.onAdStart = onAdStart
    }
}
