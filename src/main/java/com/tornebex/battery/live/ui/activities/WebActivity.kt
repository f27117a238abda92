/*
 * In-app web page that reads its URL, title and button flags in readArguments, builds the title
 * bar from them in initView, and loads the URL into an AgentWeb view inside llContainer. Pause,
 * resume and destroy are forwarded to the AgentWeb lifecycle. Back handling walks the WebView
 * history first and finishes the activity only when there is none. While a delayed back button is
 * still pending, the system back press is ignored. A custom WebViewClient hands WeChat Pay and
 * Alipay links to outside apps instead of loading them.
 */
package com.tornebex.battery.live.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.widget.LinearLayoutCompat
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.ActivityWebBinding
import com.tornebex.battery.live.ui.base.BaseActivity
import com.tornebex.common.app.CommonApp
import com.tornebex.common.ext.setPageBack
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.welsalix.databinding.delegate.activityViewBindingsNull
import com.welsalix.databinding.page.DataBindingConfig

class WebActivity : BaseActivity() {

    companion object {
        /**
         * Keys the caller puts in the launch arguments; readArguments reads each one.
         */
        const val TITLE_KEY = "WEB_TITLE"
        const val SHOW_BACK_KEY = "WEB_SHOW_BACK"
        const val URL_KEY = "WEB_URL"
        const val SHOW_BACK_DELAY_KEY = "WEB_SHOW_BACK_DELAY"
        const val SHOW_SHARE_KEY = "WEB_SHOW_SHARE"

        /**
         * DEFAULT_TITLE is the fallback title when TITLE_KEY is absent.
         */
        const val DEFAULT_TITLE = "常见问题"
        const val SECOND_TITLE = "《隐私政策》"
        const val THIRD_TITLE = "《用户协议》"
    }

    /**
     * Nullable binding, reached only through ?. calls, so any view work is skipped when it is
     * null.
     */
    private val dataBinding: ActivityWebBinding? by activityViewBindingsNull()

    /**
     * 页面需要显示的URL
     */
    private var url: String? = null

    /**
     * 页面需要显示的标题
     */
    private var title: String? = null

    /**
     * 是否显示返回按钮
     */
    private var showBack = false

    /**
     * 是否延迟显示返回按钮
     */
    private var showBackDelay = false

    /**
     * 是否显示分享按钮
     */
    private var showShare = false

    /**
     * AgentWeb
     */
    private var agentWeb: AgentWeb? = null

    /**
     * Hands the base class a block that only asks for dark status-bar text.
     */
    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
            statusBarDarkFont(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the utilcode workaround so the layout resizes when the soft keyboard opens in
        // this window.
        KeyboardUtils.fixAndroidBug5497(this)
    }

    override fun onDestroy() {
        // The WebView is torn down before super.onDestroy; agentWeb is still null if initView
        // never built it.
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun readArguments(arguments: Bundle?) {
        url = getStringOrNull(URL_KEY)
        title = getString(TITLE_KEY, DEFAULT_TITLE)
        showBack = getBoolean(SHOW_BACK_KEY, true)
        showBackDelay = getFlag(SHOW_BACK_DELAY_KEY)
        showShare = getFlag(SHOW_SHARE_KEY)
    }

    override fun getBindingConfig() = DataBindingConfig(R.layout.activity_web)

    /**
     * While showBackDelay is true, that is until showDelayedBackButton runs about three seconds
     * after initView, system back presses are swallowed.
     */
    override fun onBackPressedAction() {
        if (showBackDelay) {
            return
        }
        goBackOrExit()
    }

    /**
     * 处理返回按钮事件，返回按钮点击时触发
     */
    private fun goBackOrExit() {
        agentWeb?.run {
            // Example: after following one link, canGoBack is true, so the first back press
            // returns to the start page and the second finishes the activity.
            if (webCreator.webView.canGoBack()) {
                webCreator.webView.goBack()
            } else {
                ActivityUtils.finishActivity(this@WebActivity)
            }
        }
    }

    override fun initEvent() {
        // The title-bar back arrow uses the same history-first logic, while ivClose always
        // finishes at once, whatever the history.
        dataBinding?.titleBar?.setPageBack(false) { goBackOrExit() }
        dataBinding?.ivClose?.setOnSingleClickListener { ActivityUtils.finishActivity(this@WebActivity) }
    }

    override fun initView(view: View?) {
        // 设置页面标题
        dataBinding?.titleBar?.apply {
            setTvTitle { text = title }
            // Back controls show only when back is allowed and not delayed; with both flags true
            // they stay hidden until the delayed reveal.
            setIvLeft { visibility = if (showBack && !showBackDelay) View.VISIBLE else View.GONE }
            setIvRight { visibility = if (showShare) View.VISIBLE else View.GONE }
        }
        dataBinding?.ivClose?.visibility = if (showBack && !showBackDelay) View.VISIBLE else View.GONE

        if (showBack && showBackDelay) {
            // 三秒后显示返回按钮
            CommonApp.globalHandler.postDelayed({ showDelayedBackButton() }, 3000)
        }

        // 加载 AgentWeb
        agentWeb = dataBinding?.llContainer?.run {
            // The -1, -1 layout params are MATCH_PARENT, so the web view fills llContainer.
            // go(url) starts loading at once, and a null llContainer leaves agentWeb null.
            AgentWeb.with(this@WebActivity)
                .setAgentWebParent(this, LinearLayoutCompat.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url)
        }
    }

    /**
     * 显示延迟显示的返回按钮
     */
    private fun showDelayedBackButton() {
        // Shows both back controls, then clears showBackDelay so onBackPressedAction stops
        // ignoring back presses.
        dataBinding?.titleBar?.setIvLeft { visibility = View.VISIBLE }
        dataBinding?.ivClose?.visibility = View.VISIBLE

        // 恢复状态
        showBackDelay = false
    }

    /**
     * Built lazily on first access, which is the setWebViewClient call in initView.
     */
    private val webViewClient: WebViewClient by lazy {
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The request form funnels into the string overload; a null request becomes the
                // text "null", which matches no prefix and falls through to the default.
                return shouldOverrideUrlLoading(view, request?.url.toString())
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                return when {
                    // Returning true on either payment branch keeps the WebView from loading the
                    // scheme itself, whether or not an outside app opened; a toast appears only
                    // when none did.
                    url?.startsWith("weixin://wap/pay?") == true -> {
                        // 如果以特定内容开头，则认为是微信支付URL
                        val ret = startOutside(url)
                        if (!ret) {
                            showToast("未检测到微信客户端，请安装后重试。")
                        }
                        true
                    }

                    // The second prefix also covers alipays:, so any URL starting with alipay
                    // lands here.
                    url?.let { it.startsWith("alipays:") || it.startsWith("alipay") } == true -> {
                        // 如果以特定内容开头，则认为是支付宝URL
                        val ret = startOutside(url)
                        if (!ret) {
                            showToast("未检测到支付宝客户端，请安装后重试。")
                        }
                        true
                    }

                    else -> super.shouldOverrideUrlLoading(view, url)
                }
            }
        }
    }

    /** Hands [url] to an outside app; false when no installed app can open it. */
    private fun startOutside(url: String?): Boolean {
        // The && short-circuits, so startActivity runs only when some app can handle the intent,
        // and its own result then becomes the return value.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return IntentUtils.isIntentAvailable(intent) && ActivityUtils.startActivity(intent)
    }

    override fun doBusiness() {
    }
}
