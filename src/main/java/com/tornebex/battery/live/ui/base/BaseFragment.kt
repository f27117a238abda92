/*
 * Shares the application-wide SharedViewModel with fragments and throttles native ad refreshes.
 * Each refreshNativeAd event marks a refresh as due only when ads are enabled and enough seconds
 * have passed since lastLoadTime. The refresh completes at once if canLoad() allows it; otherwise
 * it waits until onResumeAds. markLoaded clears the pending flag and restarts the interval, and
 * any override must call super.
 */
package com.tornebex.battery.live.ui.base

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import appstate.AppState.INSTANCE as AppState
import com.tornebex.battery.live.domain.message.SharedViewModel
import com.tornebex.common.ui.fragments.CommonFragment
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.welsalix.navigation.FlyApplication
import livedata.observe
import adconfig.AdSwitch

abstract class BaseFragment : CommonFragment() {

    /**
     * Set when a refresh is due but canLoad() refused it. The page's next showing then completes
     * it.
     */
    private var needLoad = false

    val sharedViewModel: SharedViewModel by lazy {
        val owner: LifecycleOwner = this
        when (owner) {
            is Fragment -> (owner.requireActivity().applicationContext as FlyApplication).appViewModelProvider.get(SharedViewModel::class.java)
            is AppCompatActivity -> (owner.applicationContext as FlyApplication).appViewModelProvider.get(SharedViewModel::class.java)
            else -> throw java.lang.IllegalStateException("${owner.javaClass.simpleName} must impl Fragment or AppCompatActivity!")
        }
    }

    /**
     * Zero makes the first span the whole time since the epoch, so the first event after view init
     * normally passes the interval check.
     */
    private var lastLoadTime = 0L

    /**
     * A deferred refresh is done here, when the page shows again, which restarts the interval
     * from now.
     */
    override fun onResumeAds() {
        super.onResumeAds()

        if (needLoad) {
            markLoaded()
        }
    }

    override fun onFlyLazyInitView() {
        super.onFlyLazyInitView()

        observe(sharedViewModel.refreshNativeAd) {

            if (AdSwitch.isEnabled()) {

                // 距上次加载的秒数达到原生广告间隔后才刷新
                if (TimeUtils.getTimeSpan(System.currentTimeMillis(), lastLoadTime, TimeConstants.SEC) >= AppState.appConfig.nativeAdDuringTime) {
                    needLoad = true
                    if (canLoad()) markLoaded()
                }
            }
        }
    }

    /**
     * 更新最后加载时间
     */
    @CallSuper
    open fun markLoaded() {
        needLoad = false
        lastLoadTime = System.currentTimeMillis()
    }
}
