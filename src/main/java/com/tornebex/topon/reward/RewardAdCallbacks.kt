/*
 * Holds the handlers a RewardAdLoader calls. The loader builds one instance by applying the
 * caller's block, so each setOnX call inside the block stores one handler, and an event whose
 * handler is null is skipped.
 */
package com.tornebex.topon.reward

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * 激励视频广告回调: one handler per event, the last one set wins. The close handler also gets
 * whether the reward was granted.
 */
class RewardAdCallbacks {
    /**
     * Called from the loader's init with the loader itself, before the loader registers with
     * RewardAdManager.
     */
    var onAdStart: ((RewardAdLoader) -> Unit)? = null
        private set
    var onAdRequest: (() -> Unit)? = null
        private set
    var onAdLoadSuc: (() -> Unit)? = null
        private set
    var onAdLoadFail: ((AdError?) -> Unit)? = null
        private set
    var onAdRenderSuc: (() -> Unit)? = null
        private set
    /**
     * Unlike the other handlers, this one has a public setter and no setOnX function.
     */
    var onAdLoadComplete: (() -> Unit)? = null  // 加载等待结束（展示前）
    var onAdShow: ((ATAdInfo?) -> Unit)? = null
        private set
    var onAdClick: ((ATAdInfo?) -> Unit)? = null
        private set
    /**
     * The Boolean is reset to false at each show and is true only if onReward arrived before the
     * close.
     */
    var onAdClose: ((ATAdInfo?, Boolean) -> Unit)? = null
        private set
    var onAdLoaderDestroy: (() -> Unit)? = null
        private set

    fun setOnAdStart(onAdStart: (RewardAdLoader) -> Unit) {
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

    fun setOnAdRenderSuc(onAdRenderSuc: () -> Unit) {
        this.onAdRenderSuc = onAdRenderSuc
    }

    fun setOnAdShow(onAdShow: (ATAdInfo?) -> Unit) {
        this.onAdShow = onAdShow
    }

    fun setOnAdClick(onAdClick: (ATAdInfo?) -> Unit) {
        this.onAdClick = onAdClick
    }

    fun setOnAdClose(onAdClose: (ATAdInfo?, Boolean) -> Unit) {
        this.onAdClose = onAdClose
    }

    fun setOnAdLoaderDestroy(onAdLoaderDestroy: () -> Unit) {
        this.onAdLoaderDestroy = onAdLoaderDestroy
    }
}
