/*
 * Wraps Umeng setup behind one object whose only state is the mHasInit flag. initSdk must run
 * first, because it sets the flag and starts UMConfigure. After that, configurePlatform registers
 * WeChat keys and doOauthVerify fetches user info through UMShareAPI, reporting back through a
 * ShareCallbacks block. The guarded methods do nothing, or return false, before initialization.
 * isAppInstalled, getOaid and getDeviceInfoJson skip that check.
 */
package com.tornebex.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.utils.umeng.UMPlatform
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONObject

/**
 * 友盟统计、分享、登录 初始化工具类
 */
object UMConfig {

    /**
     * Set only in initSdk and never cleared in this object.
     */
    private var mHasInit = false

    /**
     * Logs and returns false before initSdk. doOauthVerify and configurePlatform use it, while the
     * other guarded methods test mHasInit directly and do not log.
     */
    private fun ensureInit(): Boolean {
        if (mHasInit) {
            return true
        } else {
            LogUtils.dTag(
                "UMConfig",
                "Config is not init\uff0cu should call init first!"
            )
            return false
        }
    }

    /**
     * 3、获取第三方(QQ/微信/微博)平台授权，并获取用户信息
     */
    fun doOauthVerify(
        activity: Activity,
        platform: UMPlatform = UMPlatform.WECHAT,
        clearOauth: Boolean = false,
        onAuthCallback: ShareCallbacks.() -> Unit = {}
    ) {
        // Before initialization this returns before onAuthCallback is applied, so no handler ever
        // runs.
        if (!ensureInit()) return

        // Cleared after the first finishing callback so it fires only once
        var callbacks: ShareCallbacks? = ShareCallbacks().also(onAuthCallback)
        // With clearOauth, the saved authorization is deleted, the thread pauses 200 ms, and a
        // UMShareConfig with isNeedAuthOnGetUserInfo(true) is applied, all before getPlatformInfo
        // starts.
        if (clearOauth) {
            UMShareAPI.get(activity).deleteOauth(activity, platform.thirdParty, null)
            Thread.sleep(200)
            val config = UMShareConfig()
            config.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(activity).setShareConfig(config)
        }

        UMShareAPI.get(activity).getPlatformInfo(
            activity,
            platform.thirdParty,
            object : UMAuthListener {
                override fun onComplete(
                    platform: SHARE_MEDIA?,
                    action: Int,
                    map: Map<String, String>?
                ) {
                    callbacks?.onComplete?.invoke(platform, action, map)
                    callbacks = null
                }

                override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                    callbacks?.onCancel?.invoke(platform, action)
                    callbacks = null
                }

                override fun onError(
                    platform: SHARE_MEDIA?,
                    action: Int,
                    throwable: Throwable?
                ) {
                    callbacks?.onError?.invoke(platform, action, throwable)
                    callbacks = null
                }

                // onStart leaves callbacks set, so a finishing callback can still follow it.
                override fun onStart(platform: SHARE_MEDIA?) {
                    callbacks?.onStart?.invoke(platform)
                }
            }
        )
    }

    /**
     * Both lookups share one try block. If getDeviceIdForGeneral throws, getMac is skipped, both
     * values stay null and the exception is dropped. org.json omits a key whose value is null, so
     * the result can be {}.
     */
    fun getDeviceInfoJson(): String {
        var deviceId: String? = null
        var mac: String? = null
        try {
            deviceId = DeviceConfig.getDeviceIdForGeneral(Utils.getApp())
            mac = DeviceConfig.getMac(Utils.getApp())
        } catch (e: Exception) {
        }
        val json = JSONObject()
        json.put("device_id", deviceId)
        json.put("mac", mac)
        return json.toString()
    }

    /**
     * A stored non-blank value reaches block at once, without calling the SDK. Otherwise the SDK
     * result, with null turned into "", is saved and passed on. A blank result is not treated as
     * stored, so the next call asks the SDK again. If getOaid throws, block receives "" and
     * nothing is saved.
     */
    fun getOaid(block: (oaid: String) -> Unit) {
        if (AppPrefs.umOaid.isNotBlank()) {
            block(AppPrefs.umOaid)
            return
        }
        runCatching {
            UMConfigure.getOaid(Utils.getApp()) {
                AppPrefs.umOaid = it ?: ""
                block(it ?: "")
            }
        }.onFailure {
            block("")
        }
    }

    /**
     * 1、初始化Sdk
     */
    fun initSdk(appKey: String, channel: String, pushSecret: String? = null, logEnabled: Boolean = false, encode: Boolean = false) {
        // The flag is set before the SDK call, so the guards open as soon as this method is
        // entered.
        mHasInit = true
        UMConfigure.init(
            Utils.getApp(),
            appKey,
            channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            pushSecret
        )

        //选择AUTO页面采集模式，统计SDK基础指标即可
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        //设置LOG开关，默认为false
        UMConfigure.setLogEnabled(logEnabled)
        UMConfigure.setEncryptEnabled(encode)
    }

    /**
     * 2、配置第三方平台
     */
    fun configurePlatform(
        platform: UMPlatform = UMPlatform.WECHAT,
        appId: String,
        appSecret: String,
        provider: String = "${CommonConfig.packageName}.utilcode.fileprovider"
    ) {
        // Before initialization nothing is registered. WECHAT and CIRCLE register the same appId,
        // appSecret and provider, and any other platform is ignored. The default provider is the
        // package name plus .utilcode.fileprovider.
        if (!ensureInit()) return

        when (platform) {
            UMPlatform.WECHAT -> {
                PlatformConfig.setWeixin(appId, appSecret)
                PlatformConfig.setWXFileProvider(provider)
            }
            UMPlatform.CIRCLE -> {
                PlatformConfig.setWeixin(appId, appSecret)
                PlatformConfig.setWXFileProvider(provider)
            }
            else -> {
            }
        }
    }

    /**
     * Checks platform.packageName through AppUtils. On NameNotFoundException it prints the stack
     * trace and returns false.
     */
    fun isAppInstalled(platform: UMPlatform = UMPlatform.WECHAT): Boolean {
        try {
            return AppUtils.isAppInstalled(platform.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 4、检查是否已经授权
     */
    fun isAuthorized(activity: Activity, platform: UMPlatform = UMPlatform.WECHAT): Boolean {
        // The && short-circuits, so before initialization the result is false and UMShareAPI is
        // never reached.
        return mHasInit &&
                UMShareAPI.get(activity).isAuthorize(activity, platform.thirdParty)
    }

    /**
     * This method, the two forwarding methods below and the page tracking calls reach the SDK only
     * after initSdk; before that they are silent no-ops.
     */
    fun release(context: Context) {
        if (mHasInit) {
            UMShareAPI.get(context).release()
        }
    }

    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        if (mHasInit) {
            UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onSaveInstanceState(context: Context, outState: Bundle) {
        if (mHasInit) {
            UMShareAPI.get(context).onSaveInstanceState(outState)
        }
    }

    fun onPageEnd(fragmentTag: String) {
        if (mHasInit)
            MobclickAgent.onPageEnd(fragmentTag)
    }

    fun onPageStart(fragmentTag: String) {
        if (mHasInit)
            MobclickAgent.onPageStart(fragmentTag)
    }

    /**
     * Holds the optional handlers set by doOauthVerify's block. A later setter call replaces an
     * earlier handler, and any handler left null is skipped through ?.invoke.
     */
    class ShareCallbacks {
        var onStart: ((SHARE_MEDIA?) -> Unit)? = null
        var onComplete: ((SHARE_MEDIA?, Int, Map<String, String>?) -> Unit)? = null
        var onError: ((SHARE_MEDIA?, Int, Throwable?) -> Unit)? = null
        var onCancel: ((SHARE_MEDIA?, Int) -> Unit)? = null

        fun onCancel(onCancel: (SHARE_MEDIA?, Int) -> Unit) {
            this.onCancel = onCancel
        }

        fun onComplete(onComplete: (SHARE_MEDIA?, Int, Map<String, String>?) -> Unit) {
            this.onComplete = onComplete
        }

        fun onError(onError: (SHARE_MEDIA?, Int, Throwable?) -> Unit) {
            this.onError = onError
        }

        fun onStart(onStart: (SHARE_MEDIA?) -> Unit) {
            this.onStart = onStart
        }
    }

}
