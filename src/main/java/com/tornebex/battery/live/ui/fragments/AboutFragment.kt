/*
 * Shows the about page: a version label built from CommonConfig.versionName, a back action on the
 * title bar, and a tappable text that records an event through AgentEvent and then opens a web
 * page with a fixed title.
 */
package com.tornebex.battery.live.ui.fragments

import android.annotation.SuppressLint
import android.view.View
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentAboutBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AgentEvent
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.ext.setPageBack
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.delegate.fragmentViewBindingsNull
import com.welsalix.databinding.page.DataBindingConfig
import web.openWebPage

class AboutFragment : BaseFragment() {

    private val dataBinding by fragmentViewBindingsNull<FragmentAboutBinding>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_about)
    }

    // The given block is ignored; this page always uses a dark status bar font
    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
            statusBarDarkFont(true)
        }
    }

    override fun initView(view: View?) {
        // With a versionName of "1.2.0" the label reads "V1.2.0".
        val version = "V" + CommonConfig.versionName

        // The binding is nullable, so the label is left unset when there is no binding.
        dataBinding?.versionText?.text = version
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        dataBinding?.titleBar?.setPageBack()

        dataBinding?.serverText?.setOnSingleClickListener {
            // The event is recorded before the page opens, so each handled tap logs once.
            AgentEvent.trackPrivacyPolicy()
            val url = "http://app.example:8088//html/newprivate"
            openWebPage(url, "《隐私政策》")
        }
    }

    /**
     * Nothing is loaded; the page needs only the version and the click handler.
     */
    override fun initData() {
    }
}
