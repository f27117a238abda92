/*
 * Tracks device battery state: one-shot queries read the sticky ACTION_BATTERY_CHANGED intent or
 * BatteryManager, while observeInfo and observeCallbacks store listeners and lazily register one
 * shared receiver. The receiver sends low, okay, connect, disconnect and change broadcasts to the
 * stored BatteryCallbacks, and on each change it updates voltage and temperature and passes them
 * to the BatteryInfoListener. The registered flag makes repeated observe calls register only once,
 * and unregisterReceiver undoes it. Stored callbacks and listeners are kept after unregistering.
 */
package com.tornebex.battery.live.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.blankj.utilcode.util.Utils
import ext.LocationUtils

/**
 * 电池信息观察
 *
 */
@Suppress("MemberVisibilityCanBePrivate")
object BatteryWatch {

    /**
     * Hidden framework class reached through reflection to read the rated battery capacity.
     */
    private const val POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile"
    /**
     * Guards registerReceiver and unregisterReceiver so repeated calls to either have no further
     * effect.
     */
    private var registered: Boolean = false
    private val receiver by lazy { BatteryReceiver() }


    /**
     * Only the first observeCallbacks call sets this; later calls return without changing it.
     */
    private var callbacks: BatteryCallbacks? = null
    /**
     * Created once and reused, so a later observeInfo call reconfigures the same listener and
     * replaces its onChanged.
     */
    private var infoListener: BatteryInfoListener? = null

    /**
     * Last known voltage in volts; it starts at 4.3 and keeps its previous value when a broadcast
     * reports 0.
     */
    var voltage = 4.3

    /**
     * Last known temperature in °C; it starts at 27.8 and, like voltage, is left unchanged by a 0
     * reading.
     */
    var temperature = 27.8

    /**
     * 观察信息变化
     */
    fun observeInfo(listener: BatteryInfoListener.() -> Unit) {
        val info = infoListener ?: BatteryInfoListener().also { infoListener = it }
        info.listener()
        registerReceiver()
    }

    /**
     * 观察状态变化
     */
    fun observeCallbacks(listener: BatteryCallbacks.() -> Unit) {
        // A second call skips its listener block and also skips registerReceiver, so after
        // unregisterReceiver it does not register the receiver again.
        if (callbacks != null) return
        BatteryCallbacks().also {
            it.listener()
            callbacks = it
        }
        registerReceiver()
    }


    /**
     * 获取电池状态
     *
     * @return 充电状态
     */

    fun isPluggedIn() = runCatching {
        // A missing intent or extra gives -1, which counts as unplugged; any exception also yields
        // false.
        val intent = readIntent
        val plugged = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        plugged > 0
    }.getOrDefault(false)

    /**
     * 获取电池状态-AC充电
     *
     * @return 是否在充电
     */
    fun isAcCharging() = runCatching {
        val intent = readIntent
        val plugged = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        // True only when the plug value is positive and the power source is AC.
        isPluggedIn() && plugged == BatteryManager.BATTERY_PLUGGED_AC
    }.getOrDefault(false)

    /**
     * 获取电池状态-USB充电
     *
     * @return 是否在USB充电
     */
    fun isUsbCharging() = runCatching {
        val intent = readIntent
        val plugged = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        isPluggedIn() && plugged == BatteryManager.BATTERY_PLUGGED_USB
    }.getOrDefault(false)

    /**
     * 获取电池容量
     *
     * @return 电池容量
     */
    @SuppressLint("PrivateApi")
    fun getBatteryCapacityMah(): Double {
        // Builds PowerProfile with the application context and calls getBatteryCapacity by
        // reflection. A non-Double result gives 0.0, and any exception returns the fixed 3765.0.
        return try {
            val powerProfile =
                Class.forName(POWER_PROFILE_CLASS).getConstructor(Context::class.java)
                    .newInstance(Utils.getApp())
            val method = Class.forName(POWER_PROFILE_CLASS).getMethod("getBatteryCapacity")
            val result = method.invoke(powerProfile) as? Double
            result ?: 0.0
        } catch (e: Exception) {
            3765.0
        }
    }

    /**
     * 获取电池电量
     *
     * @return 电池电量
     */
    fun getBatteryLevel(): Int {
        return try {
            // Reads the charge percentage; if no manager is returned or the call throws, the
            // result is -100, outside the 0–100 range.
            LocationUtils.getBatteryManager()
                ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -100
        } catch (e: Exception) {
            -100
        }
    }

    /**
     * Passing a null receiver returns the current sticky battery intent without registering
     * anything; it is fetched again on every access.
     */
    private val readIntent: Intent?
        get() = Utils.getApp().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))


    private fun registerReceiver() {
        if (registered) return
        registered = true
        // Covers all five actions the receiver handles. Because ACTION_BATTERY_CHANGED is sticky,
        // its current value is delivered soon after registration.
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW)
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY)
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        runCatching {
            Utils.getApp().registerReceiver(receiver, intentFilter)
        }
    }

    fun unregisterReceiver() {
        if (!registered) return
        registered = false
        // runCatching swallows any exception from unregistering, such as when the receiver was
        // never actually registered.
        runCatching {
            Utils.getApp().unregisterReceiver(receiver)
        }
    }

    /**
     * Routes each broadcast to the matching BatteryCallbacks lambda; an unset lambda or a null
     * callbacks object makes that branch do nothing.
     */
    class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {

                Intent.ACTION_BATTERY_LOW -> callbacks?.onLow?.invoke()

                Intent.ACTION_BATTERY_OKAY -> callbacks?.onOkay?.invoke()

                Intent.ACTION_POWER_CONNECTED -> callbacks?.onConnected?.invoke()

                Intent.ACTION_POWER_DISCONNECTED -> callbacks?.onDisconnected?.invoke()

                Intent.ACTION_BATTERY_CHANGED -> {
                    // onChanged fires before voltage and temperature are updated, so code reading
                    // those fields here sees the previous values.
                    callbacks?.onChanged?.invoke()
                    runCatching {
                        // Example: EXTRA_TEMPERATURE 278 (tenths of a degree) becomes 27.8 °C and
                        // EXTRA_VOLTAGE 4300 (millivolts) becomes 4.3 V; a missing extra reads as
                        // 0 and keeps the old value.
                        val tempI = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
                        val voltI = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
                        if (voltI != 0) {
                            voltage = voltI * 0.001
                        }
                        if (tempI != 0) {
                            temperature = tempI * 0.1
                        }
                        // Exceptions from parsing or from the listener are swallowed by
                        // runCatching.
                        infoListener?.onChanged?.invoke(voltage, temperature)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Holds one optional lambda per broadcast type. Each same-named function only assigns its
     * lambda, so calling one twice keeps only the last.
     */
    class BatteryCallbacks {
        var onChanged: (() -> Unit)? = null

        var onConnected: (() -> Unit)? = null

        var onDisconnected: (() -> Unit)? = null

        var onLow: (() -> Unit)? = null

        var onOkay: (() -> Unit)? = null

        fun onChanged(onChanged: () -> Unit) {
            this.onChanged = onChanged
        }

        fun onConnected(onConnected: () -> Unit) {
            this.onConnected = onConnected
        }

        fun onDisconnected(onDisconnected: () -> Unit) {
            this.onDisconnected = onDisconnected
        }

        fun onLow(onLow: () -> Unit) {
            this.onLow = onLow
        }

        fun onOkay(onOkay: () -> Unit) {
            this.onOkay = onOkay
        }
    }


    /**
     * Receives voltage in volts and temperature in °C after each ACTION_BATTERY_CHANGED broadcast.
     */
    class BatteryInfoListener {
        var onChanged: ((volt: Double, temp: Double) -> Unit)? = null

        fun onChanged(onChanged: (volt: Double, temp: Double) -> Unit) {
            this.onChanged = onChanged
        }
    }
}
