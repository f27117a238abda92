/*
 * Runs a simulated cleaning scan. initView sets a random count and stores it in AppState.state,
 * then fills the list with package names from AppSettings.getAppsMaps() trimmed toward that count,
 * then starts two animators. This order matters: cleanCount must exist before trimming, and the
 * adapter must be filled before the count animator sizes its range. The progress bar loops until
 * destroyed, while the count animator steps through the items, removes those the map marks false,
 * and opens the result page when it ends.
 */
package com.tornebex.battery.live.ui.fragments

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentGarbageCleanBinding
import com.tornebex.battery.live.ui.adapters.GarbageCleanAdapter
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AppSettings
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.getColor
import com.tornebex.common.ext.getString
import com.tornebex.common.ext.setupRecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.welsalix.databinding.delegate.fragmentViewBindingsNull
import com.welsalix.databinding.page.DataBindingConfig
import kotlin.random.Random
import appstate.AppState.INSTANCE as AppState

class GarbageCleanFragment : BaseFragment() {

    private val dataBinding by fragmentViewBindingsNull<FragmentGarbageCleanBinding>()

    private val adapter by lazy { GarbageCleanAdapter() }

    private var cleanCount = -1 // 清理应用数量
    private var lastAnimatedValue = -1 // 上次扫描的进度值
    private var progressAnimator: ValueAnimator? = null // 进度动画
    private var countAnimator: ValueAnimator? = null      // 扫描应用

    /**
     * Index of the next item to check; it does not advance after a removal, because the following
     * item shifts into the same position.
     */
    private var scanIndex = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_garbage_clean)
    }

    override fun initView(view: View?) {
        dataBinding?.recycler?.setupRecyclerView(adapter = adapter, hasFixedSize = true)

        //显示待清理数量
        showCleanCount()

        //精简列表显示
        trimItems()

        //开启进度动画
        startProgressAnimation()
        //开启扫描动画
        startCountAnimation()
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    private fun showCleanCount() {
        // The range is 10 to 29 inclusive.
        cleanCount = Random.nextInt(10, 30)
        // This value starts the shared counter, and updateScanCount lowers it by one for each step
        // that does not remove an item.
        AppState.state = cleanCount
        SpanUtils.with(dataBinding?.countText)
            .append(R.string.clean_count.getString() + "\n")
            .append("$cleanCount${R.string.clean_count_unit.getString()}")
            .setForegroundColor(R.color.color_ffe855.getColor())
            .create()
    }

    private fun trimItems() {
        val packageNames = ArrayList<String>()
        // A null map leaves the list empty, and an empty list is what the adapter receives.
        AppSettings.getAppsMaps()?.forEach {
            packageNames.add(it.key)
        }
        // For example, 40 packages and a cleanCount of 20 give a trim of 20 random removals; when
        // there are fewer packages than cleanCount the list is kept as is.
        val trim = packageNames.size - cleanCount
        if (cleanCount < packageNames.size) {
            for (i in 0 until trim) {
                if (packageNames.size < 6) return
                packageNames.removeAt(Random.nextInt(0, packageNames.size - 1))
            }
        }
        adapter.setList(packageNames)
    }

    private fun startProgressAnimation() {
        // This animation is not tied to the scan, which alone decides when the page is left;
        // because it repeats forever, it must be cancelled in onDestroy.
        progressAnimator = ValueAnimator.ofFloat(10f, 100f).apply {
            duration = 3000
            startDelay = 100
            repeatCount = ValueAnimator.INFINITE

            addUpdateListener {
                (it.animatedValue as? Float)?.let { value ->
                    updateProgressBar(value)
                }
            }
            start()
        }
    }

    private fun updateProgressBar(value: Float) {
        dataBinding?.progressBar?.setProgress(value)
    }

    private fun startCountAnimation() {
        // One step per item; with fewer than two items the scan still runs one step and ends.
        val count = adapter.data.size - 1
        countAnimator = ValueAnimator.ofInt(0, maxOf(count, 0)).apply {
            // For example, 5 items give a count of 4, a range from 0 to 4 and a duration of 3200
            // ms, which is 800 ms per step.
            duration = maxOf(count, 1) * 800L
            startDelay = 100
            repeatCount = 0
            addUpdateListener {
                updateScanCount(it)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Opens the result page with TYPE set to TYPE_GARBAGE_CLEAN once the last step
                    // has played.
                    navigate(
                        R.id.resultFragment,
                        R.id.garbageCleanFragment,
                        true,
                        args = bundleOf("TYPE" to "TYPE_GARBAGE_CLEAN")
                    )
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }

    private fun updateScanCount(animator: ValueAnimator) {
        val value = animator.animatedValue as Int // 获取当前进度值
        // Update callbacks can repeat the same int on several frames, so this guard makes each
        // step act once; the starting value of -1 lets step 0 through.
        if (lastAnimatedValue == value) return
        lastAnimatedValue = value
        // 只在进度值变化时执行
        if (adapter.data.size > scanIndex) {
            AppSettings.getAppsMaps()?.let { map ->
                if (map[adapter.data[scanIndex]] == false) {
                    // Returning here skips the counter update, so the item that slides into this
                    // index is checked on the next step.
                    adapter.removeAt(scanIndex)
                    return
                }
            }
        }
        // This also runs when scanIndex is already past the end of a list that has shrunk through
        // removals.
        scanIndex++
        AppState.state--

    }

    override fun onDestroy() {
        super.onDestroy()
        progressAnimator?.cancel()
        // cancel() fires onAnimationEnd, which would still open the result page.
        countAnimator?.removeAllListeners()
        countAnimator?.cancel()
    }

}
