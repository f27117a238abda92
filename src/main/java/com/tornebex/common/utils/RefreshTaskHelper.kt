package com.tornebex.common.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tornebex.common.ui.activities.CommonActivity
import java.util.concurrent.TimeUnit

/**
 * One shared observer holds one timer per task, so every activity that starts a task reuses the
 * same timer.
 */
object RefreshTaskHelper: DefaultLifecycleObserver {

    private var nativeAdScheduler: PeriodicTimer? = null
    private var userInfoScheduler: PeriodicTimer? = null

    /**
     * 开启信息流广告定时刷新
     * @receiver CommonActivity 实例
     * @param interval 刷新间隔（秒）
     */
    fun CommonActivity.refreshNativeAdTask(interval: Int, callback: () -> Unit = {}) {
        lifecycle.addObserver(this@RefreshTaskHelper)
        // A non-positive interval starts nothing, though the observer is still added. The ad
        // switch is not known yet when the main page starts: each tick's callback checks it.
        if (interval > 0) {
            // The timer is created on first use only; later calls restart the existing one.
            if (nativeAdScheduler == null) {
                nativeAdScheduler = PeriodicTimer()
            }
            nativeAdScheduler?.start({
                callback()
            }, interval.toLong(), interval.toLong(), TimeUnit.SECONDS)
        }
    }

    /**
     * 开启用户信息定时刷新
     * @receiver CommonActivity 实例
     * @param interval 刷新间隔（秒），默认 3 分钟
     */
    fun CommonActivity.refreshUserInfoTask(interval: Long = 180, refreshAction: () -> Unit = {}) {
        lifecycle.addObserver(this@RefreshTaskHelper)

        if (userInfoScheduler == null) {
            userInfoScheduler = PeriodicTimer()
        }
        userInfoScheduler?.start({
            refreshAction()
        }, interval, interval, TimeUnit.SECONDS)
    }

    /**
     * Destroying any observed activity stops both timers and unregisters only from that activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(RefreshTaskHelper)
        nativeAdScheduler?.stop()
        userInfoScheduler?.stop()
    }

}
