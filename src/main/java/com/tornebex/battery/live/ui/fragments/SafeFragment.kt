/*
 * Shows stored app entries in two lists: keys whose stored Boolean is true go to the locked list,
 * and false ones go to the unlocked list. initView attaches the adapters, then loadSafeStates
 * rebuilds the name lists and flags from AppSettings, and refreshCounts pushes them into the
 * views. That order matters, since refreshCounts only reads what the load left behind. A click in
 * either list flips that key's value in a fresh copy of the stored map, writes it back and redraws
 * the adapter, while the item stays in its list until the next load.
 */
package com.tornebex.battery.live.ui.fragments

import android.annotation.SuppressLint
import android.view.View
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentSafeBinding
import com.tornebex.battery.live.ui.adapters.SafeAdapter
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AppSettings
import com.tornebex.common.ext.setOnItemClickDebounced
import com.tornebex.common.ext.setPageBack
import com.tornebex.common.ext.setupRecyclerView
import com.welsalix.databinding.delegate.fragmentViewBindingsNull
import com.welsalix.databinding.page.DataBindingConfig

class SafeFragment : BaseFragment() {
    private val dataBinding: FragmentSafeBinding? by fragmentViewBindingsNull()
    private val lockedRvAdapter by lazy { SafeAdapter() }
    private val unlockRvAdapter by lazy { SafeAdapter() }

    /**
     * Copy of the stored map taken by the last load, reassigned on each loadSafeStates call.
     */
    private var savedStates: MutableMap<String, Boolean>? = null
    private val lockedStates: MutableMap<String, Boolean> = mutableMapOf()
    private val unlockedStates: MutableMap<String, Boolean> = mutableMapOf()

    private val lockedNames: MutableList<String> = mutableListOf()
    private val unlockedNames: MutableList<String> = mutableListOf()

    /**
     * Set during loading when at least one entry of that kind exists; refreshCounts uses them to
     * show or hide each group.
     */
    private var hasLocked = false
    private var hasUnlocked = false

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_safe)
    }

    override fun initEvent() {
        dataBinding?.titleBar?.setPageBack {
        }

        lockedRvAdapter.setOnItemClickDebounced { _, _, position ->
            val maps = AppSettings.getAppsMaps()?.toMutableMap()
            // The adapter's data are the key strings, so the clicked position maps straight to the
            // stored key.
            val key = lockedRvAdapter.data[position]
            // A key missing from the map counts as false, so its first click stores true; if the
            // stored map itself is null, maps stays null, nothing is set and null is written back.
            val state = (maps?.get(key) ?: false)
            maps?.set(key, !state)
            AppSettings.setAppsMaps(maps)
            lockedRvAdapter.notifyDataSetChanged()
        }

        unlockRvAdapter.setOnItemClickDebounced { _, _, position ->
            val maps = AppSettings.getAppsMaps()?.toMutableMap()
            val key = unlockRvAdapter.data[position]
            val state = (maps?.get(key) ?: false)
            maps?.set(key, !state)
            AppSettings.setAppsMaps(maps)
            unlockRvAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshCounts() {
        dataBinding?.groupLocked?.visibility = if (hasLocked) View.VISIBLE else View.GONE
        dataBinding?.groupUnlock?.visibility = if (hasUnlocked) View.VISIBLE else View.GONE
        // Label is the list size followed by a Chinese suffix, for example three locked names give
        // "3个应用".
        dataBinding?.tvLockedCount?.text = "${lockedNames.size}个应用"
        dataBinding?.tvUnlockCount?.text = "${unlockedNames.size}个应用"

        lockedRvAdapter.setList(lockedNames)
        unlockRvAdapter.setList(unlockedNames)
    }

    override fun initView(view: View?) {

        dataBinding?.rvLocked?.setupRecyclerView(
            adapter = lockedRvAdapter
        )

        dataBinding?.rvUnlock?.setupRecyclerView(
            adapter = unlockRvAdapter
        )

        loadSafeStates()
        refreshCounts()
    }

    /**
     * Names keep the stored map's iteration order. A null map leaves both lists empty and both
     * flags false. Each load starts from empty lists, as the view is made again on a return.
     */
    private fun loadSafeStates() {
        lockedStates.clear()
        unlockedStates.clear()
        lockedNames.clear()
        unlockedNames.clear()
        hasLocked = false
        hasUnlocked = false
        savedStates = AppSettings.getAppsMaps()?.toMutableMap()
        savedStates?.forEach { (key, value) ->
            if (value) {
                lockedStates[key] = value
                lockedNames.add(key)
                hasLocked = true
            } else {
                unlockedStates[key] = value
                unlockedNames.add(key)
                hasUnlocked = true
            }
        }
    }

    override fun release() {

    }
}
