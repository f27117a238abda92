/*
 * Keeps app-wide values in MMKV storage through MmkvHelper, each property mapped to one private
 * key string declared at the top. Every getter reads storage on each access and every setter
 * writes straight back, so the object holds no state of its own. The values cover the last version
 * name, a device id, the ad configuration, the first-open time behind launchDays, request, show
 * and click counters for five ad kinds, umOaid and three upload flags. The string getters turn a
 * missing entry into an empty string, except calDeviceId, which passes null through.
 */
package com.tornebex.common.utils

import com.tornebex.common.data.bean.AdCodeResponse
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils

object AppPrefs {

    /**
     * The key strings are stored data, so renaming one makes existing installs lose the value
     * saved under the old key.
     */
    private const val LAST_VERSION_NAME = "LAST_VERSION_NAME"

    private const val KEY_CAL_DEVICE_ID = "KEY_CAL_DEVICE_ID"

    private const val TP_AD_CONFIG = "TP_AD_CONFIG"

    private const val APP_FIRST_OPEN = "APP_FIRST_OPEN"
    private const val REWARD_REQUEST_COUNT = "REWARD_REQUEST_COUNT"
    private const val REWARD_SHOW_COUNT = "REWARD_SHOW_COUNT"
    private const val REWARD_CLICK_COUNT = "REWARD_CLICK_COUNT"
    private const val SPLASH_REQUEST_COUNT = "SPLASH_REQUEST_COUNT"
    private const val SPLASH_SHOW_COUNT = "SPLASH_SHOW_COUNT"
    private const val SPLASH_CLICK_COUNT = "SPLASH_CLICK_COUNT"
    private const val INSERT_REQUEST_COUNT = "INSERT_REQUEST_COUNT"
    private const val INSERT_SHOW_COUNT = "INSERT_SHOW_COUNT"
    private const val INSERT_CLICK_COUNT = "INSERT_CLICK_COUNT"
    private const val NATIVE_REQUEST_COUNT = "NATIVE_REQUEST_COUNT"
    private const val NATIVE_SHOW_COUNT = "NATIVE_SHOW_COUNT"
    private const val NATIVE_CLICK_COUNT = "NATIVE_CLICK_COUNT"
    private const val BANNER_REQUEST_COUNT = "BANNER_REQUEST_COUNT"
    private const val BANNER_SHOW_COUNT = "BANNER_SHOW_COUNT"
    private const val BANNER_CLICK_COUNT = "BANNER_CLICK_COUNT"

    private const val UM_OAID = "UM_OAID"

    private const val NEW_UPLOAD_EQUIP = "NEW_UPLOAD_EQUIP"
    private const val UPLOAD_EQUIP_WITH_UPID = "UPLOAD_EQUIP_WITH_UPID"
    private const val TMP_STATIC_UPLOAD_USER = "TMP_STATIC_UPLOAD_USER"

    /**
     * An absent entry reads as an empty string, so a fresh install sees "" here.
     */
    var lastVersionName: String
        get() = MmkvHelper.getString(LAST_VERSION_NAME) ?: ""
        set(versionName) {
            MmkvHelper.putString(LAST_VERSION_NAME, versionName)
        }

    /**
     * No fallback is applied, so an absent entry reads as null.
     */
    var calDeviceId: String?
        get() = MmkvHelper.getString(KEY_CAL_DEVICE_ID)
        set(key) {
            MmkvHelper.putString(KEY_CAL_DEVICE_ID, key)
        }

    /**
     * When MmkvHelper returns null, a new default AdCodeResponse() is returned without being
     * written back, so each such read builds a fresh instance.
     */
    var adConfig: AdCodeResponse
        get() = MmkvHelper.getParcelable(TP_AD_CONFIG, AdCodeResponse::class.java)
            ?: AdCodeResponse()
        set(config) {
            MmkvHelper.putParcelable(TP_AD_CONFIG, config)
        }

    /**
     * Days since the first launch, counting the first day as 1
     */
    val launchDays: Int
        get() {
            // Reading this property has a side effect: the first read that finds 0 stores the
            // current time, so day 1 starts at that first read rather than at install.
            val first = MmkvHelper.getLong(APP_FIRST_OPEN)
            if (first == 0L) {
                MmkvHelper.putLong(APP_FIRST_OPEN, System.currentTimeMillis())
                return 1
            }
            // The day span is floored at 0 and then 1 is added. For example, 3 gives 4, and 0
            // or a negative value gives 1. If getTimeSpan throws, the +1 is skipped and 0 is
            // returned.
            var days = 0

            runCatching {
                // The arguments are now first and the stored time second, so a first-open time
                // later than now, for example after the clock was moved back, gives a negative
                // span.
                val daySpan = TimeUtils.getTimeSpan(System.currentTimeMillis(), first, TimeConstants.DAY).toInt()
                if (daySpan > 0) {
                    days = daySpan
                }
                days += 1
            }
            return days
        }

    /**
     * Incrementing a counter here means one read and one write, so insertClickCount += 1 performs
     * a getInt followed by a putInt.
     */
    var insertClickCount: Int
        get() = MmkvHelper.getInt(INSERT_CLICK_COUNT)
        set(v) {
            MmkvHelper.putInt(INSERT_CLICK_COUNT, v)
        }

    var insertRequestCount: Int
        get() = MmkvHelper.getInt(INSERT_REQUEST_COUNT)
        set(v) {
            MmkvHelper.putInt(INSERT_REQUEST_COUNT, v)
        }

    var insertShowCount: Int
        get() = MmkvHelper.getInt(INSERT_SHOW_COUNT)
        set(v) {
            MmkvHelper.putInt(INSERT_SHOW_COUNT, v)
        }

    var nativeClickCount: Int
        get() = MmkvHelper.getInt(NATIVE_CLICK_COUNT)
        set(v) {
            MmkvHelper.putInt(NATIVE_CLICK_COUNT, v)
        }

    var nativeRequestCount: Int
        get() = MmkvHelper.getInt(NATIVE_REQUEST_COUNT)
        set(v) {
            MmkvHelper.putInt(NATIVE_REQUEST_COUNT, v)
        }

    var nativeShowCount: Int
        get() = MmkvHelper.getInt(NATIVE_SHOW_COUNT)
        set(v) {
            MmkvHelper.putInt(NATIVE_SHOW_COUNT, v)
        }

    var rewardClickCount: Int
        get() = MmkvHelper.getInt(REWARD_CLICK_COUNT)
        set(v) {
            MmkvHelper.putInt(REWARD_CLICK_COUNT, v)
        }

    var rewardRequestCount: Int
        get() = MmkvHelper.getInt(REWARD_REQUEST_COUNT)
        set(v) {
            MmkvHelper.putInt(REWARD_REQUEST_COUNT, v)
        }

    var rewardShowCount: Int
        get() = MmkvHelper.getInt(REWARD_SHOW_COUNT)
        set(v) {
            MmkvHelper.putInt(REWARD_SHOW_COUNT, v)
        }

    var splashClickCount: Int
        get() = MmkvHelper.getInt(SPLASH_CLICK_COUNT)
        set(v) {
            MmkvHelper.putInt(SPLASH_CLICK_COUNT, v)
        }

    var splashRequestCount: Int
        get() = MmkvHelper.getInt(SPLASH_REQUEST_COUNT)
        set(v) {
            MmkvHelper.putInt(SPLASH_REQUEST_COUNT, v)
        }

    var splashShowCount: Int
        get() = MmkvHelper.getInt(SPLASH_SHOW_COUNT)
        set(v) {
            MmkvHelper.putInt(SPLASH_SHOW_COUNT, v)
        }

    /**
     * Written by UMConfig.getOaid, which treats a blank value as not yet fetched and asks the SDK
     * again.
     */
    var umOaid: String
        get() = MmkvHelper.getString(UM_OAID) ?: ""
        set(v) {
            MmkvHelper.putString(UM_OAID, v)
        }

    /**
     * These three flags read as true until false is stored, because true is passed to getBoolean
     * as the fallback.
     */
    var tmpStaticUploadUser: Boolean
        get() = MmkvHelper.getBoolean(TMP_STATIC_UPLOAD_USER, true)
        set(v) {
            MmkvHelper.putBoolean(TMP_STATIC_UPLOAD_USER, v)
        }
    var isNewUploadEquip: Boolean
        get() = MmkvHelper.getBoolean(NEW_UPLOAD_EQUIP, true)
        set(v) {
            MmkvHelper.putBoolean(NEW_UPLOAD_EQUIP, v)
        }
    var isUploadEquipWithUpid: Boolean
        get() = MmkvHelper.getBoolean(UPLOAD_EQUIP_WITH_UPID, true)
        set(v) {
            MmkvHelper.putBoolean(UPLOAD_EQUIP_WITH_UPID, v)
        }

    /**
     * The banner counters follow the same one-key-per-counter pattern as the other ad kinds.
     */
    var bannerShowCount: Int
        get() = MmkvHelper.getInt(BANNER_SHOW_COUNT)
        set(v) {
            MmkvHelper.putInt(BANNER_SHOW_COUNT, v)
        }

    var bannerClickCount: Int
        get() = MmkvHelper.getInt(BANNER_CLICK_COUNT)
        set(v) {
            MmkvHelper.putInt(BANNER_CLICK_COUNT, v)
        }

    var bannerRequestCount: Int
        get() = MmkvHelper.getInt(BANNER_REQUEST_COUNT)
        set(v) {
            MmkvHelper.putInt(BANNER_REQUEST_COUNT, v)
        }


}
