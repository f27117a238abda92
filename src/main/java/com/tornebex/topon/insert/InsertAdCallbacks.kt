/*
 * Holds one optional listener for each stage of an interstitial ad's life: start (given the
 * InsertAdLoader), request, load success, load failure with an AdError, show, click and close with
 * ATAdInfo, and loader destroy. Each slot keeps a single listener, so setting it again drops the
 * previous one. The get* methods hand back the nullable function, so callers must check for null
 * or use ?.invoke. The set* methods take only non-null listeners, while the replace* methods also
 * take null and can clear a slot.
 */
package com.tornebex.topon.insert

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

class InsertAdCallbacks {
    /**
     * All slots start null, and a stage with no listener stays unset.
     */
    private var onAdStart: ((InsertAdLoader) -> Unit)? = null
    private var onAdRequest: (() -> Unit)? = null
    private var onAdLoadSuc: (() -> Unit)? = null
    private var onAdLoadFail: ((AdError?) -> Unit)? = null
    private var onAdShow: ((ATAdInfo?) -> Unit)? = null
    private var onAdClick: ((ATAdInfo?) -> Unit)? = null
    private var onAdClose: ((ATAdInfo?) -> Unit)? = null
    private var onAdLoaderDestroy: (() -> Unit)? = null


    // 获取
    fun getOnAdStart() = onAdStart
    /**
     * Getters return the stored function itself, or null when nothing was set or a replace* call
     * cleared it.
     */
    fun getOnAdRequest() = onAdRequest
    fun getOnAdLoadSuc() = onAdLoadSuc
    fun getOnAdLoadFail() = onAdLoadFail
    fun getOnAdShow() = onAdShow
    fun getOnAdClick() = onAdClick
    fun getOnAdClose() = onAdClose
    fun getOnAdLoaderDestroy() = onAdLoaderDestroy

    // 设置
    fun setOnAdStart(onAdStart: (InsertAdLoader) -> Unit) {
        this.onAdStart = onAdStart
    }

    fun setOnAdRequest(onAdRequest: () -> Unit) {
        this.onAdRequest = onAdRequest
    }

    fun setOnAdLoadSuc(onAdLoadSuc: () -> Unit) {
        this.onAdLoadSuc = onAdLoadSuc
    }

    fun setOnAdLoadFail(onAdLoadFail: (AdError?) -> Unit) {
        this.onAdLoadFail = onAdLoadFail
    }

    fun setOnAdShow(onAdShow: (ATAdInfo?) -> Unit) {
        this.onAdShow = onAdShow
    }

    fun setOnAdClick(onAdClick: (ATAdInfo?) -> Unit) {
        this.onAdClick = onAdClick
    }

    fun setOnAdClose(onAdClose: (ATAdInfo?) -> Unit) {
        this.onAdClose = onAdClose
    }

    fun setOnAdLoaderDestroy(onAdLoaderDestroy: () -> Unit) {
        this.onAdLoaderDestroy = onAdLoaderDestroy
    }

    // 替换
    fun replaceOnAdStart(onAdStart: ((InsertAdLoader) -> Unit)?) {
        // Passing null here empties the slot, which the set* methods cannot do.
        this.onAdStart = onAdStart
    }

    fun replaceOnAdRequest(onAdRequest: (() -> Unit)?) {
        this.onAdRequest = onAdRequest
    }

    fun replaceOnAdLoadSuc(onAdLoadSuc: (() -> Unit)?) {
        this.onAdLoadSuc = onAdLoadSuc
    }

    fun replaceOnAdLoadFail(onAdLoadFail: ((AdError?) -> Unit)?) {
        this.onAdLoadFail = onAdLoadFail
    }

    fun replaceOnAdShow(onAdShow: ((ATAdInfo?) -> Unit)?) {
        this.onAdShow = onAdShow
    }

    fun replaceOnAdClick(onAdClick: ((ATAdInfo?) -> Unit)?) {
        this.onAdClick = onAdClick
    }

    fun replaceOnAdClose(onAdClose: ((ATAdInfo?) -> Unit)?) {
        this.onAdClose = onAdClose
    }

    fun replaceOnAdLoaderDestroy(onAdLoaderDestroy: (() -> Unit)?) {
        this.onAdLoaderDestroy = onAdLoaderDestroy
    }
}
