/*
 * Counts down a set number of seconds, moving the remaining time one second per tick of a
 * PeriodicTimer. start installs callbacks built in a DSL block, resets remainingMillis from
 * durationMillis and hands tick to the timer. tick reports the whole seconds left, subtracts 1000
 * ms, and stops the timer and fires onFinish once the remainder goes negative. format and
 * splitTime render the current remainder as hours, minutes and seconds.
 */
package com.tornebex.common.utils

/**
 * 倒计时器
 */
class CountDownTimer {

    class Callbacks {
        var onStart: (() -> Unit)? = null
        var onTick: ((time: Int) -> Unit)? = null
        var onFinish: (() -> Unit)? = null

        fun onStart(onStart: () -> Unit) {
            this.onStart = onStart
        }

        fun onTick(onTick: (time: Int) -> Unit) {
            this.onTick = onTick
        }

        fun onFinish(onFinish: () -> Unit) {
            this.onFinish = onFinish
        }
    }

    private var durationMillis: Long = 60000

    private var callbacks: Callbacks? = null

    private val countDownService: PeriodicTimer by lazy { PeriodicTimer() }

    private var remainingMillis: Long = 0
    private var running = false

    private val splitTime: Array<String>
        get() {
            // 拆分剩余时间为时、分、秒
            val hour: Long = remainingMillis / (60 * 60 * 1000)
            // Example: 3,725,000 ms gives hour 1, minute 2 and second 5, shown as 01, 02 and 05.
            val minute: Long = (remainingMillis - hour * 60 * 60 * 1000) / (60 * 1000)
            val second: Long = remainingMillis / 1000 % 60
            return arrayOf(
                if (hour < 10) "0$hour" else hour.toString(),
                if (minute < 10) "0$minute" else minute.toString(),
                if (second < 10) "0$second" else second.toString()
            )
        }

    private fun tick() {
        // With 2000 ms left the calls are onTick(2), onTick(1) and onTick(0), then finish at -1000
        // ms; a 60 s duration therefore ticks 61 times, from 60 down to 0.
        val second = (remainingMillis / 1000).toInt()
        callbacks?.onTick?.invoke(second)
        remainingMillis -= 1000
        if (remainingMillis < 0) {
            stop()
            callbacks?.onFinish?.invoke()
        }
    }

    fun stop() {
        running = false
        countDownService.stop()
    }

    fun format(num: Int, formatTime: Boolean = false, hasZero: Boolean = true): String {
        if (!formatTime) {
            // Only 1 to 9 get a leading zero, so 0 prints as 0, not 00.
            return if (hasZero && 0 < num && num < 10) "0$num" else num.toString()
        }
        val hourValue: Long = remainingMillis / (60 * 60 * 1000)
        val minuteValue: Long = (remainingMillis - hourValue * 60 * 60 * 1000) / (60 * 1000)
        val secondValue: Long = remainingMillis / 1000 % 60
        // Format the numbers
        val hour =
            if (hasZero && hourValue < 10) "0$hourValue" else hourValue.toString()
        val min =
            if (hasZero && minuteValue < 10) "0$minuteValue" else minuteValue.toString()
        val second =
            if (hasZero && secondValue < 10) "0$secondValue" else secondValue.toString()

        return "${hour}:${min}:${second}"
    }

    val isRunning: Boolean
        get() = countDownService.running

    fun setDurationSeconds(durationSeconds: Long) {
        durationMillis = (durationSeconds * 1000)
        stop()
    }

    fun start(callback: Callbacks.() -> Unit = {}) {
        callbacks = Callbacks()
        callbacks?.callback()
        // Callbacks are replaced before this check, so calling start while running swaps the
        // listeners without restarting the count.
        if (isRunning) return
        remainingMillis = durationMillis
        callbacks?.onStart?.invoke()
        countDownService.start({ tick() })
    }

    init {
        setDurationSeconds(60)
    }
}
