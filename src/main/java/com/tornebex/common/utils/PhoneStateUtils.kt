/*
 * Answers device-state questions: the OS brand, the IMEI, whether the GPS provider is on, and
 * whether a call is active. Each returns false or an empty string instead of throwing when a
 * permission is missing or a lookup fails.
 */
package com.tornebex.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.location.LocationManager
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.Utils
import ext.LocationUtils
import java.util.Locale

object PhoneStateUtils {
    /**
     * 判断当前设备是否为鸿蒙系统
     *
     * 通过反射 com.huawei.system.BuildEx#getOsBrand 获取系统品牌，
     * 并判断是否为 harmony 来识别鸿蒙 OS。
     */
    fun isHarmonyOs(): Boolean {
        return try {
            // Any missing class or method, or failure during invocation, lands in the catch and
            // yields false.
            val clz = Class.forName("com.huawei.system.BuildEx")
            val method = clz.getMethod("getOsBrand")
            val result = method.invoke(clz)?.toString().orEmpty()
            "harmony" == result.lowercase(Locale.getDefault())
        } catch (e: Throwable) {
            false
        }
    }

    @SuppressLint("MissingPermission")
    fun getDeviceImei(): String {
        return if (PermissionHelper.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            // A null IMEI becomes an empty string, so callers see the same value as when the
            // permission is missing.
            PhoneUtils.getIMEI().orEmpty()
        } else {
            ""
        }
    }

    fun isGpsEnabled(): Boolean {
        // A null location manager counts as GPS disabled.
        return LocationUtils.getLocationManager()?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    fun isInCall(): Boolean {
        if (!PermissionHelper.isGranted(Manifest.permission.READ_PHONE_STATE)) return false
        return try {
            // A null service or any exception from the lookup is treated as not in a call.
            val telecomManager = ContextCompat.getSystemService(Utils.getApp(), TelecomManager::class.java)
            telecomManager?.isInCall ?: false
        } catch (e: Throwable) {
            false
        }
    }
}
