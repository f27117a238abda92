/*
 * Drives the splash screen from privacy consent to the main screen. If consent is still pending, a
 * consent panel is shown first; otherwise, or once the user accepts, an ad panel is inflated, the
 * analytics, ad and tracker SDKs start, and permissions may be requested. After that, the ad
 * switch request and the app config request run side by side, and the splash ad is decided only
 * when both have called back. Every path that ends without an ad on screen goes through
 * onAdUnavailable. The splashInitPending, readyToNavigate and navigated flags stop setup and
 * navigation from running twice.
 */
package com.tornebex.battery.live.ui.fragments

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.anythink.network.toutiao.TTATRequestInfo
import com.tornebex.battery.live.R
import com.tornebex.battery.live.data.net.repository.DataRepository
import com.tornebex.battery.live.databinding.FragmentSplashBinding
import com.tornebex.battery.live.databinding.LayoutSplashAdBinding
import com.tornebex.battery.live.databinding.LayoutSplashPrivacyBinding
import com.tornebex.battery.live.domain.request.UserViewModel
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AdHelper
import com.tornebex.battery.live.utils.AppSettings
import com.tornebex.battery.live.utils.DialogHelper
import com.tornebex.battery.live.utils.ReportHelper
import com.tornebex.battery.live.utils.showSplashAd
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.data.bean.HwMarketData
import com.tornebex.common.ext.addViewIfAbsent
import com.tornebex.common.ext.getColor
import com.tornebex.common.ext.getString as getResString
import com.tornebex.common.ext.loadDrawableRes
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.simpleCallback
import com.tornebex.common.ext.stringCallback
import com.tornebex.common.utils.NetUtils
import com.tornebex.common.utils.PermissionHelper
import com.tornebex.common.utils.UMConfig
import com.tornebex.topon.views.SplashAdLayout
import com.tornebex.weather.common.config.Config
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hideStatusBar
import com.gyf.immersionbar.ktx.showStatusBar as showImmersionStatusBar
import com.hjq.permissions.Permission
import com.welsalix.databinding.delegate.fragmentViewBindingsNull
import com.welsalix.databinding.delegate.inflateBinding
import com.welsalix.databinding.page.DataBindingConfig
import adconfig.AdSwitch
import appstate.AppState.INSTANCE as AppState
import click.setOnSingleClickListener
import tracker.Tracker
import tracker.TrackerConfig
import web.openWebPage

class SplashFragment : BaseFragment() {

    private val dataBinding: FragmentSplashBinding? by fragmentViewBindingsNull()
    /**
     * Cleared on the first showAd call, so the ad panel, SDK setup and permission request run once
     * per fragment instance, even though showAd can be reached from several consent paths.
     */
    private var splashInitPending = true
    /**
     * Set when the ad panel is inflated. startLoadAd stops if it is null, and navigateToMain
     * pauses, destroys and clears it.
     */
    private var adLayout: SplashAdLayout? = null
    /**
     * Set only by onAdUnavailable. navigateToMain does nothing until it is true.
     */
    private var readyToNavigate = false
    /**
     * Ensures navigation happens once, because ad load failure and ad close can each reach
     * onAdUnavailable.
     */
    private var navigated = false

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_splash)
    }

    override fun initView(view: View?) {
        showPrivacy()
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
            statusBarDarkFont(true)
        }
    }

    override fun showStatusBar(): Boolean = true

    override fun addFragmentListener() {
    }

    /**
     * Called from showAd before permissions are requested, so the SDKs are running before any ad
     * request is made.
     */
    private fun initSdks() {
        initAnalytics()
        initAds()
        initTracker()
    }

    private fun initAnalytics() {
        UMConfig.initSdk(
            appKey = Config.umAppKey,
            channel = Config.channel,
            encode = false
        )
    }

    private fun initAds() {
        AdHelper.initTopOn()
    }

    private fun initTracker() {
        val trackerConfig = TrackerConfig(Config.rangersId, Config.channel)
        trackerConfig.setMode(0)
        trackerConfig.setEnabled(true)
        trackerConfig.setLogger { _, _ -> }
        Tracker.init(context, trackerConfig)
    }

    /**
     * Shows the status bar again, since a successful ad load hides it, and then allows navigation.
     */
    private fun onAdUnavailable() {
        showImmersionStatusBar()
        readyToNavigate = true
        navigateToMain()
    }

    /**
     * On a failed request, the cached value from the last successful response is used. On success
     * with a JSON body, "show" equal to 1 enables ads and is cached. If the body is null, AdSwitch
     * keeps its previous state. onComplete runs in every case, which the two-callback counter in
     * startLoadAd depends on.
     */
    private fun updateAdSwitch(onComplete: () -> Unit) {
        DataRepository.instance.loadAdSwitch(Config.channel, stringCallback(false) {
            setOnResult { result ->
                if (!result.isSuccess) {
                    AdSwitch.setAdEnabled(AppSettings.isLastShowAd)
                } else {
                    result.getJSONObj().takeIf { it != null }?.apply {
                        val show = optInt("show") == 1
                        AppSettings.setLastShowAd(show)
                        AdSwitch.setAdEnabled(show)
                    }
                }
                if (!AdSwitch.isAdEnabled()) {
                    checkByHwMarket()
                }
                onComplete()
            }
        })
    }

    /**
     * Only applies to the Huawei channel. A report is sent only when the market's version name
     * equals the installed one, so null market data leads to no report.
     */
    private fun checkByHwMarket() {
        if (!Config.isHwChannel) return
        NetUtils.getAppInfoByHwMarket { data: HwMarketData? ->
            if (CommonConfig.versionName == data?.appVersionName)
                reportHuaweiChannel(CommonConfig.versionName)
        }
    }

    private fun reportHuaweiChannel(versionName: String) {
        DataRepository.instance.reportMaxVersion(
            "huawei",
            versionName,
            simpleCallback(false)
        )
    }

    private fun requestAppConfig(onComplete: () -> Unit) {
        UserViewModel().appConfig(onComplete)
    }

    /**
     * Rebuilds the stored map from the apps installed now, leaving out system apps and this app.
     * Each entry keeps its saved flag, and new packages default to false. For example, saved
     * {a:true, b:false} with a and c installed becomes {a:true, c:false}, so uninstalled packages
     * drop out.
     */
    private fun recordInstalledApps() {
        if (!AppState.hasChannelName()) return
        val savedApps = AppSettings.getAppsMaps()
        val appMap = AppUtils.getAppsInfo()
            .filterNot { it.isSystem || it.packageName == CommonConfig.packageName }
            .associate {
                it.packageName to (savedApps?.get(it.packageName) ?: false)
            }
        AppSettings.setAppsMaps(appMap)
        AppSettings.setAppsTime(TimeUtils.getNowMills())
    }

    /**
     * Continues at once when consumePermissionRequest returns false. Otherwise it asks for the
     * storage group plus phone state and continues whatever the result, since every callback
     * argument is ignored.
     */
    private fun requestPermission(onComplete: () -> Unit) {
        if (!AppSettings.consumePermissionRequest()) {
            onComplete()
            return
        }
        PermissionHelper.with(this).addPermissions(
            *arrayListOf<String>().apply {
                addAll(Permission.Group.STORAGE)
                add(Permission.READ_PHONE_STATE)
            }.toTypedArray()
        ).request { _: List<String>, _: List<String>, _: Boolean, _: Boolean ->
            onComplete()
        }
    }

    /**
     * Skips straight to the ad when consent was already recorded. Otherwise it builds the consent
     * panel and waits for a button press.
     */
    private fun showPrivacy() {
        if (!AppSettings.isShowPrivacy) {
            showAd()
            return
        }
        val binding =
            R.layout.layout_splash_privacy.inflateBinding<LayoutSplashPrivacyBinding>()
        binding?.let { privacyBinding ->
            dataBinding?.frameLayout?.addViewIfAbsent(privacyBinding.root)

            val title = CommonConfig.appName

            SpanUtils.with(privacyBinding.tvWelcome)
                .append(getResString(R.string.splash_privacy_welcome) + "\n")
                .append(title)
                .create()


            // In SpanUtils, each setter styles the segment appended just before it. The two click
            // spans therefore cover only the privacy and agreement labels. The leading margin
            // indents the first line by twice the text size; for example, a 42px size gives 84px.
            SpanUtils.with(privacyBinding.tvDesc)
                .append(getResString(R.string.splash_privacy_thank) + " " + title + " " + "APP!\n")
                .append(getResString(R.string.splash_privacy_aim) + "，" + title + " " + getResString(R.string.splash_privacy_use))
                .setLeadingMargin(privacyBinding.tvDesc.textSize.toInt() * 2, 0)
                .append(getResString(R.string.splash_privacy_privacy))
                .setClickSpan(PrivacyPolicySpan())
                .append(getResString(R.string.splash_privacy_and))
                .append(getResString(R.string.splash_privacy_server))
                .setClickSpan(UserAgreementSpan())
                .append(getResString(R.string.splash_privacy_warning))
                .create()


            privacyBinding.btAgree.setOnSingleClickListener {
                acceptPrivacy()
            }
            privacyBinding.btRefuse.setOnSingleClickListener {
                unAgreePrivacy()
            }
        }
    }

    /**
     * Persists consent so later launches skip the panel, then continues the same way as a launch
     * without it.
     */
    private fun acceptPrivacy() {
        AppSettings.setShowPrivacy(false)
        showAd()
    }

    /**
     * Gives the user a second chance: accepting in the dialog follows the normal accept path, and
     * declining opens the exit dialog.
     */
    private fun unAgreePrivacy() {
        DialogHelper.showPrivacyPolicyDialog(
            this,
            { acceptPrivacy() },
            { DialogHelper.showOutDialog(this) }
        )
    }

    private fun showAd() {
        if (!splashInitPending) return
        splashInitPending = false

        R.layout.layout_splash_ad.inflateBinding<LayoutSplashAdBinding>()
            ?.also { binding ->
                adLayout = binding.adContainer
                binding.iconImage.loadDrawableRes(R.mipmap.ic_launcher)
                dataBinding?.frameLayout?.addViewIfAbsent(binding.root)
                initSdks()
                ReportHelper.reportAction("init")
                requestPermission { startLoadAd() }
            }
    }

    private fun startLoadAd() {
        val layout = adLayout ?: return
        // The splash ad is shown only after both the ad switch and the user config requests have finished
        var count = 0
        // Each request's callback increments the counter, and only the second call shows the ad,
        // so the order in which the requests finish does not matter. For example, if the config
        // finishes first, count becomes 1 and it returns; when the switch finishes, count becomes
        // 2 and the ad is shown.
        val onAsyncReady = c@{
            if (++count < 2) return@c
            showSplashAd(layout)
        }
        updateAdSwitch(onAsyncReady)
        requestAppConfig(onAsyncReady)
    }

    /**
     * Reads the switch only after updateAdSwitch has applied the response or the cached fallback.
     */
    private fun showSplashAd(adLayout: SplashAdLayout) {
        if (!AdSwitch.isAdEnabled()) {
            onAdUnavailable()
            return
        }
        val requestInfo = TTATRequestInfo("", "", true).apply {
            setAdSourceId("")
        }

        // On success, the status bar is hidden for a full-screen ad and later ads are preloaded.
        // On failure, ads are preloaded and the splash is left. When the ad closes, the splash is
        // left.
        adLayout.showSplashAd(this, requestInfo) {
            onAdLoadSuc {
                this@SplashFragment.hideStatusBar()
                preloadInterstitialAd()
            }
            onAdLoadFail {
                preloadInterstitialAd()
                onAdUnavailable()
            }
            onAdClose {
                onAdUnavailable()
            }
        }
    }



    /**
     * The large native ad always loads. The interstitial preload depends on the app config, which
     * has already arrived because showSplashAd waits for both requests.
     */
    private fun preloadInterstitialAd() {
        AdHelper.loadNativeAdLarge(this)
        if (AppState.getAppConfig().isPreloadInsertAd == 1) {
            AdHelper.preloadInsertAd(this)
        }
    }

    /**
     * Installed apps are recorded before navigating. The ad layout is released only after
     * navigation has been issued.
     */
    private fun navigateToMain() {
        if (navigated || !readyToNavigate) return
        recordInstalledApps()
        navigated = true
        navigate(R.id.mainFragment)
        adLayout?.apply {
            pause()
            destroy()
            adLayout = null
        }
    }

    /**
     * Opens the user agreement page when its label is tapped. updateDrawState sets only the colour
     * and does not call super, so the link is drawn without the default underline.
     */
    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            openWebPage(
                "http://policy.example:8088//html/newserver",
                "《用户协议》"
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = getColor(R.color.color_1695fe)
        }
    }

    /**
     * Opens the privacy policy page when tapped, drawn in the same colour and also without an
     * underline.
     */
    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            openWebPage(
                "http://policy.example:8088//html/newprivate",
                "《隐私政策》"
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = getColor(R.color.color_1695fe)
        }

    }
}
