/*
 * Shows a home screen with live battery temperature, voltage and capacity, a three-column grid of
 * six tool tiles, and a native ad. initView fills the battery text and attaches the grid. initData
 * builds the tiles and hands them to the shared adapter. initEvent refreshes the text whenever
 * BatteryWatch reports changes and turns tile taps into a tracking event followed by navigation.
 * Tile type strings are matched in initData and in both when blocks of the click handler, so
 * adding a tile means updating all three places.
 */
package com.tornebex.battery.live.ui.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.data.bean.HomeResponse
import com.tornebex.battery.live.databinding.FragmentHomeBinding
import com.tornebex.battery.live.ui.adapters.HomeAdapter
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AgentEvent
import com.tornebex.battery.live.utils.BatteryWatch
import com.tornebex.battery.live.utils.showOtherNativeAd
import com.tornebex.common.ext.adaptPx
import com.tornebex.common.ext.formatNumber
import com.tornebex.common.ext.getString
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.setOnItemClickDebounced
import com.tornebex.common.ext.setupRecyclerView
import com.tornebex.common.ui.views.CustomDivider
import com.blankj.utilcode.util.SpanUtils
import com.welsalix.databinding.delegate.fragmentViewBindingsNull
import com.welsalix.databinding.page.DataBindingConfig
import adconfig.AdSwitch

class HomeFragment : BaseFragment() {

    /**
     * Every access below goes through ?., so the binding is treated as possibly absent.
     */
    private val dataBinding by
    fragmentViewBindingsNull<FragmentHomeBinding>()

    /**
     * Lazy so that initView, initData and the click handler all share one adapter instance.
     */
    private val adapter by lazy { HomeAdapter() }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_home)
    }

    private fun showNativeAd() {
        // Returns before touching the binding, so nothing is requested while ads are switched off.
        if (!AdSwitch.isAdEnabled()) return
        dataBinding?.adLayout?.showOtherNativeAd(this)
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        markLoaded()
    }

    /**
     * onFragmentVisible goes through markLoaded, so a native ad request follows every call to markLoaded.
     */
    override fun markLoaded() {
        super.markLoaded()
        showNativeAd()
    }

    override fun initEvent() {
        // Refresh the battery readings whenever the watcher reports new values
        BatteryWatch.observeInfo {
            // Both callback arguments are ignored; updateBatteryInfo re-reads the current values
            // from BatteryWatch itself.
            onChanged { _, _ ->
                updateBatteryInfo()
            }
        }

        dataBinding?.titleBar?.setIvRightClick {
            navigate(R.id.settingFragment)
        }

        // Opens the same transition destination and TYPE argument as the junk-clean tile, but
        // records a different tracking event.
        dataBinding?.cleanText?.setOnSingleClickListener {
            AgentEvent.trackHomeCleanClick()
            navigate(
                R.id.transitionFragment,
                args = bundleOf("TYPE" to "TYPE_GARBAGE_CLEAN")
            )
        }

        adapter.setOnItemClickDebounced { _, _, position ->
            val item = adapter.data[position]
            // A type with no branch here records nothing.
            when (item.type) {
                "TYPE_BATTERY_LOW" -> AgentEvent.trackHomeCoolDown()
                "TYPE_PHONE_BOOST" -> AgentEvent.trackHomeAccelerate()
                "TYPE_GARBAGE_CLEAN" -> AgentEvent.trackHomeJunkClean()
                "TYPE_APP_LOCK" -> AgentEvent.trackHomeAppLock()
                "TYPE_WIFI_BOOST" -> AgentEvent.trackHomeSignalBoost()
                "TYPE_SAFE_CHECK" -> AgentEvent.trackHomeSecurityCheck()
            }

            // A type with no branch here stays on this screen.
            when (item.type) {
                "TYPE_BATTERY_LOW",
                "TYPE_PHONE_BOOST",
                "TYPE_GARBAGE_CLEAN",
                "TYPE_WIFI_BOOST",
                "TYPE_SAFE_CHECK" -> {
                    navigate(
                        R.id.transitionFragment,
                        args = bundleOf("TYPE" to item.type)
                    )
                }

                "TYPE_APP_LOCK" -> {
                    // App lock is the only tile that skips the transition screen, and it passes no
                    // TYPE argument.
                    navigate(
                        R.id.unlockFragment
                    )
                }
            }
        }
    }

    override fun initView(rootView: View?) {
        updateBatteryInfo()
        // Three columns with the six tiles from initData make two rows. The 32 spacing is scaled
        // through adaptPx before being handed to the divider.
        dataBinding?.recycler?.setupRecyclerView(
            layoutManager = GridLayoutManager(context, 3),
            adapter = adapter,
            divider = CustomDivider(32.adaptPx().toFloat())
        )
    }

    override fun initData() {
        super.initData()
        // The order of the adds sets the grid order, so the first three items form the top row.
        val items = mutableListOf<HomeResponse>()

        items.add(
            HomeResponse(
                R.drawable.home_type_battery_low,
                R.string.main_battery.getString(),
                "TYPE_BATTERY_LOW"
            )
        )
        items.add(
            HomeResponse(
                R.drawable.home_type_phone_boost,
                R.string.main_phone.getString(),
                "TYPE_PHONE_BOOST"
            )
        )
        items.add(
            HomeResponse(
                R.drawable.home_type_garbage_clean,
                R.string.main_clean.getString(),
                "TYPE_GARBAGE_CLEAN"
            )
        )
        items.add(
            HomeResponse(
                R.drawable.home_type_app_lock,
                R.string.main_lock.getString(),
                "TYPE_APP_LOCK"
            )
        )
        items.add(
            HomeResponse(
                R.drawable.home_type_wifi_boost,
                R.string.main_wifi.getString(),
                "TYPE_WIFI_BOOST"
            )
        )
        items.add(
            HomeResponse(
                R.drawable.home_type_safe_check,
                R.string.main_safe.getString(),
                "TYPE_SAFE_CHECK"
            )
        )

        // Must hold exactly the type strings that the click handler in initEvent matches on.
        adapter.setList(items)
    }

    override fun onResumeAds() {
        super.onResumeAds()
        // The show event is recorded each time the page shows.
        AgentEvent.trackHomeShow()
    }

    private fun updateBatteryInfo() {
        // Each chain builds its text and applies it to the view at create(). Temperature and
        // voltage use two decimals with zero trimming.
        SpanUtils.with(dataBinding?.tempText)
            .append(
                BatteryWatch.temperature.formatNumber(
                    decimalCount = 2,
                    symbol = "℃",
                    isTrimZero = true
                )
            )
            .create()
        SpanUtils.with(dataBinding?.voltageText)
            .append(
                BatteryWatch.voltage.formatNumber(
                    decimalCount = 2,
                    symbol = "V",
                    isTrimZero = true
                )
            )
            .create()
        // Capacity is formatted with no decimals and without the trim flag.
        SpanUtils.with(dataBinding?.capacityText)
            .append(
                BatteryWatch.getBatteryCapacityMah().formatNumber(
                    decimalCount = 0,
                    symbol = "mAh"
                )
            )
            .create()
    }

}
