/*
 * Maps ad and page events to numeric event IDs with short Chinese descriptions and sends them to
 * analytics. Every public track method passes its constant and a description lambda to
 * dispatchEvent. dispatchEvent either drops the event, reports it in place, or packs the ID and
 * text into a broadcast under EXTRA_EVENT_ID and EXTRA_EVENT_PARAMS. reportEvent is the single
 * sink: it sends one string to MobclickAgent, the log and ReportHelper.tmpStatic. The object holds
 * no mutable state, so the shared contract is just the two extra keys and their Int and String
 * value types.
 */
package com.tornebex.battery.live.utils

import android.content.Intent
import com.tornebex.weather.common.config.Config
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.umeng.analytics.MobclickAgent

/**
 * 统计事件工具类
 *
 * 事件在当前环境可直接上报时通过友盟及 ReportHelper 上报，
 * 否则以广播形式转发，由接收方调用 [reportEvent] 上报。
 */
object AgentEvent {

    /**
     * 插屏
     */
    private const val INTERSTITIAL_REQUEST = 60201
    /**
     * Interstitial IDs run from 60201 in the order request, loaded, failed, show, click and close.
     * IDs must stay unique across all groups, because reportEvent uses the number both as the
     * analytics event ID and in the map key.
     */
    private const val INTERSTITIAL_LOADED = 60202
    private const val INTERSTITIAL_FAILED = 60203
    private const val INTERSTITIAL_SHOW = 60204
    private const val INTERSTITIAL_CLICK = 60205
    private const val INTERSTITIAL_CLOSE = 60206

    /**
     * 信息流
     */
    private const val FEED_AD_REQUEST = 60301
    /**
     * Feed IDs continue from 60301 but have only four steps, with no failed or close event.
     */
    private const val FEED_AD_REQUEST_SUCCESS = 60302
    private const val FEED_AD_SHOW = 60303
    private const val FEED_AD_CLICK = 60304

    /**
     * 广播中事件ID的Key值
     */
    const val EXTRA_EVENT_ID = "EVENT_ID"

    /**
     * 广播中事件参数的Key值
     */
    const val EXTRA_EVENT_PARAMS = "EVENT_PARAMS"

    /**
     * 首页
     */
    private const val HOME_SHOW = 10001
    /**
     * Home IDs run from 10001 to 10008, and the second-page group continues directly at 10009. A
     * new home event therefore cannot take 10009 without clashing.
     */
    private const val HOME_CLEAN_CLICK = 10002
    private const val HOME_COOL_DOWN = 10003
    private const val HOME_ACCELERATE = 10004
    private const val HOME_JUNK_CLEAN = 10005
    private const val HOME_APP_LOCK = 10006
    private const val HOME_SIGNAL_BOOST = 10007
    private const val HOME_SECURITY_CHECK = 10008

    /**
     * 二级页
     */
    private const val SECOND_PAGE_SHOW = 10009
    /**
     * The second-page group ends at 10011, and the settings group starts at 10100.
     */
    private const val SECOND_PAGE_BACK = 10010
    private const val SECOND_PAGE_EXTRA_CLICK = 10011

    /**
     * 设置页
     */
    private const val SETTINGS_SHOW = 10100
    private const val SETTINGS_CLEAR_CACHE = 10101
    private const val SETTINGS_CLEAR_CACHE_CONFIRM = 10102
    private const val SETTINGS_CLEAR_CACHE_CANCEL = 10103
    private const val SETTINGS_SERVICE_AGREEMENT = 10104
    private const val SETTINGS_PRIVACY_AGREEMENT = 10105
    private const val SETTINGS_ABOUT_US = 10106
    private const val SETTINGS_PRIVACY_POLICY = 10107

    /**
     * 开屏
     */
    private const val SPLASH_AD_REQUEST = 60001
    /**
     * Splash IDs follow the same six-step order as the interstitial group, starting at 60001
     * instead of 60201.
     */
    private const val SPLASH_AD_LOADED = 60002
    private const val SPLASH_AD_FAILED = 60003
    private const val SPLASH_AD_SHOW = 60004
    private const val SPLASH_AD_CLICK = 60005
    private const val SPLASH_AD_CLOSE = 60006


    //************************************************广告*******************************************//

    /**
     * 插屏广告请求
     */
    fun trackInterstitialRequest() {
        // The description string is the entire params text that reaches analytics. Rewording it
        // changes what is stored under key_60201.
        dispatchEvent(INTERSTITIAL_REQUEST) { "插屏广告请求" }
    }

    /**
     * 插屏广告加载成功
     */
    fun trackInterstitialLoaded() {
        dispatchEvent(INTERSTITIAL_LOADED) { "插屏广告加载成功" }
    }

    /**
     * 插屏广告加载失败
     */
    fun trackInterstitialFailed() {
        dispatchEvent(INTERSTITIAL_FAILED) { "插屏广告加载失败" }
    }

    /**
     * 插屏广告展示
     */
    fun trackInterstitialShow() {
        dispatchEvent(INTERSTITIAL_SHOW) { "插屏广告展示" }
    }

    /**
     * 插屏广告点击
     */
    fun trackInterstitialClick() {
        dispatchEvent(INTERSTITIAL_CLICK) { "插屏广告点击" }
    }

    /**
     * 插屏广告关闭
     */
    fun trackInterstitialClose() {
        dispatchEvent(INTERSTITIAL_CLOSE) { "插屏广告关闭" }
    }

    /**
     * 信息流广告请求
     */
    fun trackFeedAdRequest() {
        dispatchEvent(FEED_AD_REQUEST) { "信息流广告请求" }
    }

    /**
     * 信息流广告请求成功
     */
    fun trackFeedAdRequestSuccess() {
        dispatchEvent(FEED_AD_REQUEST_SUCCESS) { "信息流广告请求成功" }
    }

    /**
     * 信息流广告展示
     */
    fun trackFeedAdShow() {
        dispatchEvent(FEED_AD_SHOW) { "信息流广告展示" }
    }

    /**
     * 信息流广告点击
     */
    fun trackFeedAdClick() {
        dispatchEvent(FEED_AD_CLICK) { "信息流广告点击" }
    }

    /**
     * 开屏广告请求
     */
    fun trackSplashAdRequest() {
        dispatchEvent(SPLASH_AD_REQUEST) { "开屏广告请求" }
    }

    /**
     * 开屏广告加载成功
     */
    fun trackSplashAdLoaded() {
        dispatchEvent(SPLASH_AD_LOADED) { "开屏广告加载成功" }
    }

    /**
     * 开屏广告加载失败
     */
    fun trackSplashAdFailed() {
        dispatchEvent(SPLASH_AD_FAILED) { "开屏广告加载失败" }
    }

    /**
     * 开屏广告展示
     */
    fun trackSplashAdShow() {
        dispatchEvent(SPLASH_AD_SHOW) { "开屏广告展示" }
    }

    /**
     * 开屏广告点击
     */
    fun trackSplashAdClick() {
        dispatchEvent(SPLASH_AD_CLICK) { "开屏广告点击" }
    }

    /**
     * 开屏广告关闭
     */
    fun trackSplashAdClose() {
        dispatchEvent(SPLASH_AD_CLOSE) { "开屏广告关闭" }
    }

    /******************************************** 埋点上报 ******************************************/

    /**
     * 分发事件
     *
     * 说明：
     * 1. ProcessUtils.isMainProcess() 不成立时，通过广播携带事件ID和参数转发
     * 2. 否则直接上报
     */
    private fun dispatchEvent(eventId: Int, message: () -> String) {
        // While AppSettings.isShowPrivacy is true, the event is dropped, not queued. Returning
        // first also means the message lambda is never evaluated.
        if (AppSettings.isShowPrivacy) return

        // The lambda is evaluated once, before the process check, so both the broadcast route and
        // the direct route carry the same text.
        val params = message()
        // When ProcessUtils.isMainProcess() is false, nothing is reported here. The event travels as a broadcast and
        // counts once AgentEventReceiver passes the extras to reportEvent.
        if (!ProcessUtils.isMainProcess()) {
            // The action comes from Config.agentEventAction, and setClass below makes the intent
            // explicit as well.
            val intent = Intent(Config.agentEventAction).apply {
                // Addressed to the manifest's AgentEventReceiver, which runs in the main process.
                setClass(Utils.getApp(), AgentEventReceiver::class.java)
                // The ID goes in as an Int extra, so the receiving side must read it back as an
                // Int and not as a String.
                putExtra(EXTRA_EVENT_ID, eventId)
                putExtra(EXTRA_EVENT_PARAMS, params)
            }
            // sendBroadcast returns without waiting for delivery, so the event has not been
            // reported yet when dispatchEvent returns.
            Utils.getApp().sendBroadcast(intent)
        } else {
            // In the main process, reporting runs synchronously on the caller's thread, including
            // the analytics calls in reportEvent.
            reportEvent(eventId, params)
        }
    }

    /**
     * 统计埋点事件
     */
    fun reportEvent(eventId: Int, params: String) {
        // AppUtils.isAppForeground() is read wherever reportEvent runs, so a forwarded event gets the receiver's
        // value at receipt time, not the sender's. Example: "设置页展示" becomes "设置页展示||是否处于前台："
        // followed by the string form of AppUtils.isAppForeground().
        val newParams = "${params}||是否处于前台：${AppUtils.isAppForeground()}"
        // The map always has exactly one entry. For example, eventId 10100 gives the key
        // "key_10100", whose value is the text with the foreground flag appended.
        val map = mapOf("key_$eventId" to newParams)
        // The event ID is sent as its decimal string, for example "10100".
        MobclickAgent.onEvent(Utils.getApp(), eventId.toString(), map)
        LogUtils.dTag("AgentEvent", "event:$eventId   map:${map}")
        // ReportHelper receives the same ID string and the same extended text as MobclickAgent.
        // Both sinks are called in sequence with no error handling between them.
        ReportHelper.tmpStatic(eventId.toString(), newParams)
    }

    /**
     * 首页展示
     */
    fun trackHomeShow() {
        // Home events take no parameters, so each one always produces the same fixed description.
        dispatchEvent(HOME_SHOW) { "首页展示" }
    }

    /**
     * 首页立即清理点击
     */
    fun trackHomeCleanClick() {
        dispatchEvent(HOME_CLEAN_CLICK) { "首页_立即清理点击" }
    }

    /**
     * 首页电池降温
     */
    fun trackHomeCoolDown() {
        dispatchEvent(HOME_COOL_DOWN) { "首页_电池降温" }
    }

    /**
     * 首页手机加速
     */
    fun trackHomeAccelerate() {
        dispatchEvent(HOME_ACCELERATE) { "首页_手机加速" }
    }

    /**
     * 首页垃圾清理
     */
    fun trackHomeJunkClean() {
        dispatchEvent(HOME_JUNK_CLEAN) { "首页_垃圾清理" }
    }

    /**
     * 首页应用锁
     */
    fun trackHomeAppLock() {
        dispatchEvent(HOME_APP_LOCK) { "首页_应用锁" }
    }

    /**
     * 首页网络信号增强
     */
    fun trackHomeSignalBoost() {
        dispatchEvent(HOME_SIGNAL_BOOST) { "首页_网络信号增强" }
    }

    /**
     * 首页安全检测
     */
    fun trackHomeSecurityCheck() {
        dispatchEvent(HOME_SECURITY_CHECK) { "首页_安全检测" }
    }

    /**
     * 二级页展示
     *
     * @param value 拼接在事件描述之后的内容
     */
    fun trackSecondPageShow(value: String) {
        // The value is appended after an underscore, so value "abc" gives "二级页展示_abc". An empty
        // value leaves a trailing underscore.
        dispatchEvent(SECOND_PAGE_SHOW) { "二级页展示_$value" }
    }

    /**
     * 二级页返回
     *
     * @param value 拼接在事件描述之后的内容
     */
    fun trackSecondPageBack(value: String) {
        // Uses the same pattern as the show event, so callers should pass the same value to let
        // show and back events be matched.
        dispatchEvent(SECOND_PAGE_BACK) { "二级页返回_$value" }
    }

    /**
     * 二级页额外功能点击
     *
     * @param value 拼接在事件描述之后的内容
     */
    fun trackSecondPageExtraClick(value: String) {
        // The value is interpolated only inside the lambda, so nothing is built when dispatchEvent
        // drops the event.
        dispatchEvent(SECOND_PAGE_EXTRA_CLICK) { "二级页_额外功能点击_$value" }
    }

    /**
     * 设置页展示
     */
    fun trackSettingsShow() {
        // Settings events take no parameters; their descriptions use underscores to mark the page
        // and sub-action.
        dispatchEvent(SETTINGS_SHOW) { "设置页展示" }
    }

    /**
     * 设置-清理缓存
     */
    fun trackClearCache() {
        dispatchEvent(SETTINGS_CLEAR_CACHE) { "设置_清理缓存" }
    }

    /**
     * 设置-清理缓存-确定
     */
    fun trackClearCacheConfirm() {
        // The confirm and cancel events follow the clear-cache event, so a dialog outcome can be
        // counted against how often it was opened.
        dispatchEvent(SETTINGS_CLEAR_CACHE_CONFIRM) { "设置_清理缓存_确定" }
    }

    /**
     * 设置-清理缓存-取消
     */
    fun trackClearCacheCancel() {
        dispatchEvent(SETTINGS_CLEAR_CACHE_CANCEL) { "设置_清理缓存_取消" }
    }

    /**
     * 设置-服务协议
     */
    fun trackServiceAgreement() {
        dispatchEvent(SETTINGS_SERVICE_AGREEMENT) { "设置_服务协议" }
    }

    /**
     * 设置-隐私协议
     */
    fun trackPrivacyAgreement() {
        dispatchEvent(SETTINGS_PRIVACY_AGREEMENT) { "设置_隐私协议" }
    }

    /**
     * 设置-关于我们
     */
    fun trackAboutUs() {
        dispatchEvent(SETTINGS_ABOUT_US) { "设置_关于我们" }
    }

    /**
     * 设置-关于我们-隐私政策
     */
    fun trackPrivacyPolicy() {
        // This is the only settings event whose description has three levels, settings, about us
        // and privacy policy. It still uses its own ID, 10107.
        dispatchEvent(SETTINGS_PRIVACY_POLICY) { "设置_关于我们_隐私政策" }
    }
}
