/*
 * Runs one rewarded-video placement through BaseAdLoader's load cycle: ensureAd creates the
 * ATRewardVideoAd once, startSdkLoad loads it, and its loaded and failed events go back to the
 * base. show and dropAd bracket TopOn's reward flag. The showing and rewarded fields carry state
 * from show to the close event, which reports the reward, releases the loader and may start a
 * preload.
 */
package com.tornebex.topon.reward

import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.blankj.utilcode.util.LogUtils
import com.tornebex.topon.TopOn
import com.tornebex.topon.base.BaseAdLoader
import maps.easyMerge
import threads.runOnMain

/**
 * 激励视频加载器: loads an ATRewardVideoAd of the placement and shows it over the owner's
 * activity; TopOn's reward flag is set from show until close, and the close reports whether the
 * reward was granted.
 */
class RewardAdLoader(
    owner: LifecycleOwner?,
    private val config: RewardAdConfig,
    callbacks: RewardAdCallbacks.() -> Unit,
) : BaseAdLoader(owner, config.placementId, config.retryCount, config.retryTime, config.loadTimeOut,
    config.isLoadIgnoreVisible), ATRewardVideoListener {

    private val logTag = "RewardAdLoader"
    private val callbacks = RewardAdCallbacks().apply(callbacks)
    private var rewardAd: ATRewardVideoAd? = null
    /**
     * True from show until dropAd; it tells dropAd whether this loader set TopOn's reward flag.
     */
    private var showing = false
    /**
     * Reset at each show, set by onReward, and read by the close event.
     */
    private var rewarded = false

    init {
        this.callbacks.onAdStart?.invoke(this)
        RewardAdManager.addLoader(placementId, this)
    }

    override fun ensureAd() {
        if (rewardAd != null) return
        config.custom?.let { ATSDK.initPlacementCustomMap(placementId, it.customKeyResponse.easyMerge(it.customMap)) }
        rewardAd = activity?.let { ATRewardVideoAd(it, placementId) }?.apply {
            // The config's user id and custom data go to the SDK as local extras.
            setLocalExtra(mapOf("user_id" to config.userId, "user_custom_data" to config.customData))
            setAdListener(this@RewardAdLoader)
        }
    }

    override fun startSdkLoad() {
        rewardAd?.load()
    }

    override fun isAdReady() = rewardAd?.checkAdStatus()?.isReady == true
    override fun isAdLoading() = rewardAd?.checkAdStatus()?.isLoading == true
    override fun adCaches(): List<ATAdInfo>? = rewardAd?.checkValidAdCaches()

    /**
     * A reward ad already on screen, shown by the flag that show sets, blocks showing another.
     */
    override fun canShow() = !TopOn.isRewardEnabled()

    override fun show() {
        // Without an activity nothing changes: the flag stays off and no handler runs.
        val activity = activity ?: return
        showing = true
        rewarded = false
        TopOn.setRewardEnabled(true)
        // onAdRenderSuc fires before the SDK's show call, not after it.
        callbacks.onAdRenderSuc?.invoke()
        rewardAd?.show(activity)
    }

    override fun dropAd() {
        // The flag is cleared only if this loader's show set it, so releasing a loader that never
        // showed leaves another loader's flag alone.
        if (showing) TopOn.setRewardEnabled(false)
        showing = false
        rewardAd?.setAdListener(null)
        rewardAd = null
    }

    override fun isPlacementRequesting() = RewardAdManager.isRequesting(placementId)
    override fun setPlacementRequesting(requesting: Boolean) = RewardAdManager.setRequesting(placementId, requesting)
    override fun peers(): List<BaseAdLoader> = RewardAdManager.findLoaders(placementId).toList()
    override fun unregister() = RewardAdManager.removeLoader(placementId, this)

    override fun notifyRequest() {
        callbacks.onAdRequest?.invoke()
    }

    override fun notifyLoadSuc() {
        callbacks.onAdLoadSuc?.invoke()
    }

    override fun notifyLoadFail(error: AdError?) {
        LogUtils.iTag(logTag, "onAdLoadFail:${error?.fullErrorInfo}")
        callbacks.onAdLoadFail?.invoke(error)
    }

    override fun notifyDestroy() {
        callbacks.onAdLoaderDestroy?.invoke()
    }

    override fun onRewardVideoAdLoaded() = onSdkLoaded()

    override fun onRewardVideoAdLoadFail(error: AdError?) = onSdkLoadFail(error)

    override fun onRewardVideoAdShow(info: ATAdInfo?) = runOnMain {
        callbacks.onAdShow?.invoke(info)
    }

    override fun onRewardVideoAdClicked(info: ATAdInfo?) = runOnMain {
        callbacks.onAdClick?.invoke(info)
    }

    /**
     * This event and the close event both go through runOnMain, so rewarded is written and read on
     * the main thread.
     */
    override fun onReward(info: ATAdInfo?) = runOnMain {
        rewarded = true
    }

    override fun onRewardVideoAdClose(info: ATAdInfo?) = runOnMain {
        // The handler gets rewarded before release; for example, it gets false when the user
        // closed the ad before onReward arrived.
        callbacks.onAdClose?.invoke(info, rewarded)
        release()
        val owner = owner ?: return@runOnMain
        if (config.isPreload && TopOn.getRewardAdCaches(owner, placementId).isNullOrEmpty()) {
            TopOn.loadRewardAd(owner, config, preload = true)
        }
    }
}
