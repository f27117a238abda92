/*
 * Reports device identifiers and ad events to caller-given URLs through FlyHttp, keeping
 * per-action counts in AppPrefs. uploadEquip checks two AppPrefs flags and the stored upid to
 * decide whether to post at all. It then fetches the OAID asynchronously through UMConfig and
 * hands off to postEquip, which sends the identifiers and clears the flags on success.
 * reportAction first bumps the stored counter for its action through getNowActionCount and sends
 * that count with the placement ids, while tmpStatic sends only action and ext. Each request's
 * ResultResponse reaches the caller's callback.
 */
package com.tornebex.common.utils

import com.tornebex.common.app.CommonConfig
import com.tornebex.common.data.bean.ResultResponse
import com.tornebex.common.ext.stringCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.welsalix.fly.http.FlyHttp

object CommonReportHelper {

    /**
     * Action names for reportAction: getNowActionCount maps each one except INIT to its own stored
     * counter, and any other string is still sent, but with number 1.
     */
    const val INIT = "init"
    const val REWARD_REQUEST = "reward_request"
    const val REWARD_SHOW = "reward_show"
    const val REWARD_CLICK = "reward_click"
    const val SPLASH_REQUEST = "splash_request"
    const val SPLASH_SHOW = "splash_show"
    const val SPLASH_CLICK = "splash_click"
    const val INSERT_REQUEST = "insert_request"
    const val INSERT_SHOW = "insert_show"
    const val INSERT_CLICK = "insert_click"
    const val NATIVE_REQUEST = "native_request"
    const val NATIVE_SHOW = "native_show"
    const val NATIVE_CLICK = "native_click"
    const val BANNER_REQUEST = "banner_request"
    const val BANNER_SHOW = "banner_show"
    const val BANNER_CLICK = "banner_click"

    /**
     * OAID 上报
     */
    fun uploadEquip(
        url: String,
        isPrintEnable: Boolean = false,
        onResult: (result: ResultResponse) -> Unit = {}
    ) {
        // The two flags act as a small state machine that postEquip clears: while isNewUploadEquip
        // is set, one upload goes out even without an upid. After that, calls skip until an upid
        // exists, and once an upload with an upid succeeds, every later call answers 200 here
        // without a request.
        if (!AppPrefs.isUploadEquipWithUpid) {
            onResult.invoke(ResultResponse(200))
            return
        }
        // The upid is read from the preferences file named anythink_sdk; a null becomes an empty
        // string, which the blank check below treats as no upid.
        val upId = SPUtils.getInstance("anythink_sdk").getString("UP_ID") ?: ""
        if (!AppPrefs.isNewUploadEquip && upId.isBlank()) {
            onResult.invoke(ResultResponse(200))
            return
        }
        // The OAID comes back through a callback, so the post and onResult happen whenever
        // UMConfig delivers it, not before uploadEquip returns.
        UMConfig.getOaid { oaId ->
            postEquip(url, upId, isPrintEnable, onResult, oaId)
        }
    }

    /**
     * 上传设备信息
     */
    private fun postEquip(
        baseUrl: String,
        upId: String,
        isPrintEnable: Boolean,
        callback: (result: ResultResponse) -> Unit,
        oaid: String
    ) {
        // Each identifier is sent twice with the same value, under an upper-case key and a
        // lower-case key; upid is sent even when it is empty.
        FlyHttp.post(baseUrl)
            .params("ANDROIDID", CommonConfig.androidId)
            .params("IMEI", PhoneStateUtils.getDeviceImei())
            .params("OAID", oaid)
            .params("androidid", CommonConfig.androidId)
            .params("imei", PhoneStateUtils.getDeviceImei())
            .params("oaid", oaid)
            .params("mac", CommonConfig.macAddress)
            .params("upid", upId)
            .retryCount(0)
            .setPrintEnable(isPrintEnable)
            .build()
            .execute(stringCallback(false) {
                setOnResult onResult@{
                    // On failure the flags stay set and the callback gets the failed result; a
                    // later uploadEquip call posts again.
                    if (!it.isSuccess) return@onResult callback.invoke(it)
                    // Trace: a first success with a blank upid clears only isNewUploadEquip, so
                    // the next call with a blank upid returns at the blank check. A later success
                    // with an upid also clears isUploadEquipWithUpid.
                    AppPrefs.isNewUploadEquip = false
                    if (upId.isNotBlank()) {
                        AppPrefs.isUploadEquipWithUpid = false
                    }
                    callback.invoke(it)
                }
            })
    }

    /**
     * Sends one ad event with its running count. The counter is incremented and stored before the
     * request goes out, so it advances even if the request fails; with rewardShowCount at 4, a
     * REWARD_SHOW call stores 5 and sends number=5.
     */
    fun reportAction(
        url: String,
        action: String,
        networkPlacementId: String,
        adSourceId: String,
        placementId: String,
        isPrintEnable: Boolean = false,
        onResult: (result: ResultResponse) -> Unit
    ) {
        val number = getNowActionCount(action)
        LogUtils.dTag("ReportAction", "action:$action   number:$number")
        FlyHttp.get(url)
            .params("action", action)
            .params("number", number.toString())
            .params("network_placement_id", networkPlacementId)
            .params("ad_source_id", adSourceId)
            .params("placement_id", placementId)
            .retryCount(0)
            .setPrintEnable(isPrintEnable)
            .build()
            .execute(stringCallback(false) {
                setOnResult {
                    onResult.invoke(it)
                }
            })
    }

    /**
     * 数据统计的上报动作
     */
    fun tmpStatic(
        url: String,
        action: String,
        ext: String,
        isPrintEnable: Boolean = false,
        onResult: (result: ResultResponse) -> Unit
    ) {
        // Unlike reportAction, no counter is read or changed here; action and ext are passed
        // through as given.
        FlyHttp.get(url)
            .params("action", action)
            .params("ext", ext)
            .retryCount(0)
            .setPrintEnable(isPrintEnable)
            .build()
            .execute(stringCallback(false) {
                setOnResult { onResult.invoke(it) }
            })
    }

    /**
     * 统计各累计行为的上报次数
     */
    private fun getNowActionCount(action: String): Int {
        // INIT returns launchDays without changing it. Every other listed action reads its own
        // AppPrefs property, adds one, writes it back and returns the new value. An unknown action
        // returns 1 and stores nothing.
        return when (action) {
            INIT -> {
                AppPrefs.launchDays
            }
            REWARD_REQUEST -> {
                AppPrefs.rewardRequestCount = AppPrefs.rewardRequestCount + 1
                AppPrefs.rewardRequestCount
            }
            REWARD_SHOW -> {
                AppPrefs.rewardShowCount = AppPrefs.rewardShowCount + 1
                AppPrefs.rewardShowCount
            }
            REWARD_CLICK -> {
                AppPrefs.rewardClickCount = AppPrefs.rewardClickCount + 1
                AppPrefs.rewardClickCount
            }
            SPLASH_REQUEST -> {
                AppPrefs.splashRequestCount = AppPrefs.splashRequestCount + 1
                AppPrefs.splashRequestCount
            }
            SPLASH_SHOW -> {
                AppPrefs.splashShowCount = AppPrefs.splashShowCount + 1
                AppPrefs.splashShowCount
            }
            SPLASH_CLICK -> {
                AppPrefs.splashClickCount = AppPrefs.splashClickCount + 1
                AppPrefs.splashClickCount
            }
            INSERT_REQUEST -> {
                AppPrefs.insertRequestCount = AppPrefs.insertRequestCount + 1
                AppPrefs.insertRequestCount
            }
            INSERT_SHOW -> {
                AppPrefs.insertShowCount = AppPrefs.insertShowCount + 1
                AppPrefs.insertShowCount
            }
            INSERT_CLICK -> {
                AppPrefs.insertClickCount = AppPrefs.insertClickCount + 1
                AppPrefs.insertClickCount
            }
            NATIVE_REQUEST -> {
                AppPrefs.nativeRequestCount = AppPrefs.nativeRequestCount + 1
                AppPrefs.nativeRequestCount
            }
            NATIVE_SHOW -> {
                AppPrefs.nativeShowCount = AppPrefs.nativeShowCount + 1
                AppPrefs.nativeShowCount
            }
            NATIVE_CLICK -> {
                AppPrefs.nativeClickCount = AppPrefs.nativeClickCount + 1
                AppPrefs.nativeClickCount
            }
            BANNER_REQUEST -> {
                AppPrefs.bannerRequestCount = AppPrefs.bannerRequestCount + 1
                AppPrefs.bannerRequestCount
            }
            BANNER_SHOW -> {
                AppPrefs.bannerShowCount = AppPrefs.bannerShowCount + 1
                AppPrefs.bannerShowCount
            }
            BANNER_CLICK -> {
                AppPrefs.bannerClickCount = AppPrefs.bannerClickCount + 1
                AppPrefs.bannerClickCount
            }
            else -> 1
        }
    }
}
