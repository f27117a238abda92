/*
 * Runs a callback repeatedly on the main thread. A single-thread scheduled executor fires a
 * TimerTask at a fixed rate, and the task only posts a message to a main-looper Handler whose
 * callback invokes the runnable. start is ignored while running is true. stop cancels the task,
 * shuts down the executor, drops pending messages and nulls all three, so a later start builds
 * them anew with the new runnable.
 */
package com.tornebex.common.utils

import android.os.Handler
import android.os.Looper
import java.util.TimerTask
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PeriodicTimer {
    private var handler: Handler? = null
    private var timerTask: TimerTask? = null
    private var executor: ScheduledExecutorService? = null

    var running = false

    /**
     * 启动定时器
     *
     * @param initialDelay  初始延迟
     * @param period        执行周期
     * @param unit          时间单位
     */
    fun start(
        runnable: () -> Unit,
        initialDelay: Long = 0,
        period: Long = 1_000,
        unit: TimeUnit = TimeUnit.MILLISECONDS
    ) {
        if (running) return
        running = true

        if (handler == null) {
            // The message content is ignored; every WHAT_UPDATE message triggers one runnable
            // call.
            handler = Handler(Looper.getMainLooper()) { msg ->
                runnable()
                true
            }
        }

        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    handler?.sendEmptyMessage(WHAT_UPDATE)
                }
            }
        }

        if (executor == null) {
            executor = ScheduledThreadPoolExecutor(1) { r -> Thread(r) }
        }

        // With the defaults, the first tick is immediate and then one follows every 1000 ms; fixed
        // rate anchors ticks to the start time, not to when the previous one ended.
        timerTask?.let {
            executor?.scheduleAtFixedRate(
                it,
                initialDelay,
                period,
                unit
            )
        }
    }

    /**
     * 停止定时器
     */
    fun stop() {
        running = false
        timerTask?.let {
            it.cancel()
            timerTask = null
        }
        executor?.let {
            it.shutdownNow()
            executor = null
        }
        handler?.let {
            it.removeMessages(WHAT_UPDATE)
            handler = null
        }
    }

    companion object {
        const val WHAT_UPDATE = 0x01
    }
}
