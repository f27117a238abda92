/*
 * Settings screen whose controls first report a tracking event through AgentEvent and then act:
 * clear-cache opens a confirm dialog, the two agreement rows open web pages, and about navigates
 * to the about screen. The cache figure lives in AppState's status, where a negative value means
 * no figure has been picked yet.
 */
package com.tornebex.battery.live.ui.fragments

import appstate.AppState.INSTANCE as AppState
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentSettingBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AgentEvent
import com.tornebex.battery.live.utils.DialogHelper
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.setPageBack
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.delegate.fragmentViewBindingsNull
import com.welsalix.databinding.page.DataBindingConfig
import kotlin.random.Random
import web.openWebPage

/** 设置页面Fragment，包含清理缓存、隐私政策等功能 */
class SettingFragment : BaseFragment() {

    private val dataBinding: FragmentSettingBinding? by fragmentViewBindingsNull()

    /** 初始化事件监听
     *
     * 实现点击清理缓存并显示确认对话框
     */
    override fun initEvent() {
        dataBinding?.titleBar?.setPageBack {
        }

        dataBinding?.clear?.setOnSingleClickListener {

            // 追踪清理缓存点击
            AgentEvent.trackClearCache()

            // A negative status gets a random size from 30 to 99, since nextInt excludes its upper
            // bound; it stays the same on later clicks until a confirm resets it.
            if (AppState.getStatus() < 0) {
                AppState.setStatus(Random.nextInt(30, 100))
            }

            // Read once and captured, so the dialog and the toast show the same number, for
            // example status 42 asks about 42M and later reports 42M.
            val cacheSize = AppState.getStatus()

            // 显示清理缓存确认对话框
            DialogHelper.showHintDialog(
                owner = this,
                title = "清理缓存",
                ask = "确认清理${cacheSize}M缓存吗？",
                agree = {
                    // 追踪确认清理
                    AgentEvent.trackClearCacheConfirm()
                    postDelayed({
                        // Runs one second after confirm; setting -1 makes the next click pick a
                        // new random size, while cancel leaves the old one in place.
                        AppState.setStatus(-1)
                        showToast("已成功清理${cacheSize}M")
                    }, 1000)

                },
                cancel = {
                    // 追踪取消清理
                    AgentEvent.trackClearCacheCancel()
                }
            )
        }

        dataBinding?.server?.setOnSingleClickListener {

            // 追踪服务协议点击
            AgentEvent.trackServiceAgreement()
            openWebPage("http://agreement.example:8088//html/newserver", "《用户协议》")
        }

        dataBinding?.privacy?.setOnSingleClickListener {

            // 追踪隐私政策点击
            AgentEvent.trackPrivacyAgreement()
            openWebPage("http://agreement.example:8088//html/newprivate", "《隐私政策》")
        }


        dataBinding?.about?.setOnSingleClickListener {

            // 追踪关于我们点击
            AgentEvent.trackAboutUs()
            navigate(R.id.aboutFragment)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_setting)
    }

    /**
     * Fires the settings-shown event each time the base class runs this resume hook.
     */
    override fun onResumeAds() {
        super.onResumeAds()

        // 追踪设置展示
        AgentEvent.trackSettingsShow()
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
            statusBarDarkFont(true)
        }
    }

    override fun release() {

    }
}
