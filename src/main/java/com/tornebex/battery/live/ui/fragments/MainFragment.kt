/*
 * Hosts a one-page pager and schedules ads around it, reacting to the app going to background and
 * back. On resume a small insert ad is shown; when it closes or fails to load, showFirstInsertAd
 * waits firstInsertAdTime seconds, and every ad from showInsertAd that closes or fails starts the
 * loop timer that shows an insert or splash ad every screenDuringTime seconds. Going to background
 * sets cutBackAdPending, either at once or after a cutBackAdTime-second countdown; returning to
 * foreground then shows the cut-back ad. Both timers and the status listener are released in
 * onDestroyView.
 */
package com.tornebex.battery.live.ui.fragments

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import appstate.AppState.INSTANCE as AppState
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentMainBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AdHelper
import com.tornebex.battery.live.utils.DialogHelper
import com.tornebex.battery.live.utils.shouldShowAds
import com.tornebex.common.ext.setupViewPager
import com.tornebex.common.ext.getString
import com.tornebex.common.utils.CountDownTimer
import com.tornebex.common.utils.PeriodicTimer
import com.tornebex.topon.TopOn
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.welsalix.databinding.delegate.fragmentViewBindingsNull
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import adconfig.AdSwitch
import java.util.concurrent.TimeUnit

class MainFragment : BaseFragment(), Utils.OnAppStatusChangedListener {
    companion object {
        private const val EXIT_INTERVAL_MILLIS = 2000L
        /**
         * Kept in the companion, so it is shared by every MainFragment instance and outlives a
         * recreated fragment.
         */
        private var lastBackPressTime = 0L
    }

    private val dataBinding by fragmentViewBindingsNull<FragmentMainBinding>()
    private val fragmentList by lazy { ArrayList<Fragment>() }

    /**
     * Set by onBackground; cleared only by a splash dismissal or a type 1 cut-back ad's callbacks.
     * While false, showCutBackAd only calls onComplete.
     */
    private var cutBackAdPending = false

    /**
     * Despite the name, onForeground updates this value; onBackground uses it to skip when the
     * clock reads earlier than the last foreground return.
     */
    private var lastBackgroundTime = System.currentTimeMillis()

    private val cutBackSplashTimer by lazy { CountDownTimer() }

    private var loopTimer: PeriodicTimer? = null
        get() {
            // The getter builds a PeriodicTimer whenever the field is null, so every loopTimer?.
            // call reaches a timer.
            if (field == null) {
                field = PeriodicTimer()
            }
            return field
        }

    private var splashDialog: BaseFlyDialogFragment? = null

    override fun registerListeners() {
        AppUtils.registerAppStatusChangedListener(this)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_main)
    }

    override fun initView(rootView: View?) {
        setupViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops both timers so no ad tick or countdown runs after the view is gone. It also drops
        // the listener that registerListeners added.
        cutBackSplashTimer.stop()
        loopTimer?.stop()
        AppUtils.unregisterAppStatusChangedListener(this)
    }

    override fun onResumeAds() = showSmallInsertAd()

    override fun onBackPressed(): Boolean {
        // Presses at 0 and 1500 ms exit the app; presses at 0 and 2500 ms only show the toast
        // again and restart the window. Back is always consumed.
        if ((System.currentTimeMillis() - lastBackPressTime) < EXIT_INTERVAL_MILLIS) {
            ActivityUtils.finishAllActivities()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            showToast(R.string.main_exit.getString())
        }
        return true
    }

    override fun onBackground(activity: Activity?) {
        // Skip when the clock is behind the last recorded time
        if (TimeUtils.getTimeSpan(System.currentTimeMillis(), lastBackgroundTime, TimeConstants.SEC) < 0L) {
            return
        }
        val cutBackAdTime = AppState.appConfig.cutBackAdTime
        // A zero or negative cutBackAdTime sets the flag at once. With 30, a return after 20 s
        // stops the countdown in onForeground, so no ad is due.
        if (cutBackAdTime <= 0L) {
            cutBackAdPending = true
        } else {
            // Mark the cut-back ad as due once the app stayed in background long enough
            cutBackSplashTimer.apply {
                setDurationSeconds(cutBackAdTime)
                start {
                    onFinish {
                        cutBackAdPending = true
                    }
                }
            }
        }
    }

    override fun onForeground(activity: Activity?) {
        lastBackgroundTime = System.currentTimeMillis()
        // The countdown is stopped before showCutBackAd runs, so it cannot set the flag later
        // while the app is in view.
        cutBackSplashTimer.stop()
        showCutBackAd()
    }

    private fun onSplashDismissed(isLoopAd: Boolean) {
        // Any splash dismissal clears the flag. Only a loop splash starts the loop again.
        cutBackAdPending = false
        if (isLoopAd) {
            showLoopAd()
        }
    }

    private fun setupViewPager() {
        // Clearing first keeps repeated initView calls from adding a second HomeFragment.
        fragmentList.clear()
        fragmentList.add(HomeFragment())
        dataBinding?.pager?.setupViewPager(
            fragment = this,
            fragmentList = fragmentList
        )
    }

    private fun showInsertAd() {
        AdHelper.showInsertAd(owner = this) {
            setOnAdLoadFail {
                showLoopAd()
            }
            setOnAdClose {
                showLoopAd()
            }
        }
    }

    /**
     * Shows the ad when returning from background: type 0 is a splash ad, type 1 an insert ad.
     */
    private fun showCutBackAd(onComplete: () -> Unit = {}) {
        if (!cutBackAdPending || !AdSwitch.isEnabled()) {
            onComplete()
            return
        }

        // A value other than 0 or 1 matches no branch, so onComplete is not called and the flag
        // stays set.
        val type = AppState.appConfig.cutBackAdType

        when (type) {
            0 -> {
                // Splash ads are enabled only while this dialog runs and are disabled in its
                // completion callback. The small insert ad preload below starts without waiting
                // for the dialog.
                TopOn.setSplashEnabled(true)

                showSplashAd(isLoopAd = false) {
                    TopOn.setSplashEnabled(false)
                    onComplete()

                    if (shouldShowAds()) {
                        AdHelper.preloadInsertAd(this)
                    }
                }

                AdHelper.preloadSmallInsertAd(this)
            }

            1 -> {
                if (!shouldShowAds()) {
                    onComplete()
                    return
                }

                AdHelper.showInsertAd(owner = this) {
                    setOnAdLoadFail {
                        cutBackAdPending = false
                        onComplete()
                    }
                    setOnAdClose {
                        cutBackAdPending = false
                        onComplete()
                    }
                }
            }
        }
    }

    private fun showFirstInsertAd() {
        if (!AdSwitch.isEnabled()) {
            return
        }
        // With 60, the first tick comes after 60 s. A tick taken in the background or while
        // shouldShowAds is false is skipped, and the next try comes 60 s later.
        val firstInsertAdTimeSec = AppState.appConfig.firstInsertAdTime
        if (firstInsertAdTimeSec <= 0L) {
            showLoopAd()
            return
        }
        loopTimer?.start(
            runnable = {
                if (shouldShowAds() && AppUtils.isAppForeground()) {
                    // Stopping before the ad keeps the timer from firing while the ad shows.
                    // showInsertAd restarts the loop through showLoopAd when the ad closes or
                    // fails.
                    loopTimer?.stop()
                    showInsertAd()
                }
            },
            initialDelay = firstInsertAdTimeSec,
            period = firstInsertAdTimeSec,
            unit = TimeUnit.SECONDS,
        )
    }

    /**
     * Shows an ad periodically, every screenDuringTime seconds.
     */
    private fun showLoopAd() {
        if (!AdSwitch.isEnabled()) {
            return
        }
        val screenDuringTimeSec = AppState.appConfig.screenDuringTime
        if (screenDuringTimeSec <= 0L) {
            return
        }

        loopTimer?.start(
            runnable = {
                when (AppState.appConfig.insertAdType) {
                    0 -> {
                        if (shouldShowAds() && AppUtils.isAppForeground()) {
                            loopTimer?.stop()
                            showInsertAd()
                        }
                    }

                    1 -> {
                        if (shouldShowAds() && AppUtils.isAppForeground()) {
                            loopTimer?.stop()
                            showSplashAd(true)
                        }
                    }
                }
            },
            initialDelay = screenDuringTimeSec,
            period = screenDuringTimeSec,
            unit = TimeUnit.SECONDS,
        )
    }

    private fun showSmallInsertAd() {
        if (!AdSwitch.isEnabled()) {
            return
        }
        // This is the start of the ad chain. Either result hands control to the first insert ad
        // timer.
        AdHelper.showSmallInsertAd(owner = this) {
            setOnAdLoadFail {
                showFirstInsertAd()
            }
            setOnAdClose {
                showFirstInsertAd()
            }
        }
    }

    /**
     * Shows the splash ad dialog; does nothing while one is already showing.
     */
    private fun showSplashAd(
        isLoopAd: Boolean = false,
        onComplete: () -> Unit = {},
    ) {
        if (splashDialog != null) {
            return
        }

        if (isLoopAd) {
            // Loop ads are loaded first, the dialog opens afterwards; a failed load goes on with
            // the loop, whose timer the tick has stopped.
            AdHelper.preloadSplashAd(this, {
                startSplashDialog(isLoopAd, onComplete)
            }, { showLoopAd() })
        } else {
            startSplashDialog(isLoopAd, onComplete)
        }
    }

    private fun startSplashDialog(isLoopAd: Boolean, onComplete: () -> Unit) {
        // A cut-back splash is any splash that is not a loop ad.
        splashDialog = DialogHelper.showSplashAdDialog(
            owner = this,
            isCutBackSplashAd = !isLoopAd
        ) {
            // Clearing the reference first lets the next showSplashAd call go through.
            // onSplashDismissed then runs before the caller's onComplete.
            splashDialog = null
            onSplashDismissed(isLoopAd)
            onComplete()
        }
    }
}
