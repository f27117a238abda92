/*
 * Shows a timed interstitial screen before a feature page. initParameters reads the "TYPE"
 * argument, and initView picks an icon, ring drawable and caption from it, then starts a 0-to-100
 * counter. When the counter finishes, navigateToNext opens the garbage-clean page or the result
 * page, passing the same type along. The ring spins only after its image-load callback fires.
 * onDestroy stops both animations, removing the counter's listeners before cancelling it.
 */
package com.tornebex.battery.live.ui.fragments

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.animation.addListener
import androidx.core.os.bundleOf
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentTransitionBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AnimationHelper
import com.tornebex.common.ext.getString as getStringRes
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.navigate
import com.welsalix.databinding.delegate.fragmentViewBindingsNull
import com.welsalix.databinding.page.DataBindingConfig

/**
 * 过渡页面
 */
class TransitionFragment : BaseFragment() {

    // 动画相关
    private var rotateAnimation: Animation? = null           // 旋转动画
    private var countAnimator: ValueAnimator? = null         // 计数动画

    // 传递的功能类型
    private var type: String? = null

    /**
     * The binding is nullable, so every access below uses safe calls and silently skips the update
     * when no binding is available.
     */
    private val binding by fragmentViewBindingsNull<FragmentTransitionBinding>()

    override fun initParameters(bundle: Bundle?) {
        super.initParameters(bundle)
        // The type stays null when the argument is absent; initView then takes its else branch.
        type = getArg("TYPE")
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_transition)
    }

    override fun initView(view: View?) {
        // 根据功能类型设置相应的资源和文本
        var resId = 0
        // Unknown types keep this empty caption.
        var text = ""
        var roundResId = R.drawable.transition_round

        // For a null or unrecognised type, the else branch sets roundResId to 0 and leaves resId
        // at 0 with an empty caption, so both image views are given resource 0. The counter still
        // runs and ends on the result page.
        when (type) {
            "TYPE_BATTERY_LOW" -> {
                resId = R.drawable.transition_battert_low
                text = getStringRes(R.string.transition_battery) + "\n" + getStringRes(R.string.transition_wait)
            }

            "TYPE_PHONE_BOOST" -> {
                resId = R.drawable.transition_phone_boost
                text = getStringRes(R.string.transition_phone) + "\n" + getStringRes(R.string.transition_wait)
            }

            "TYPE_POWER_SAVING" -> {
                resId = R.drawable.transition_power_saving
                text = getStringRes(R.string.transition_power) + "\n" + getStringRes(R.string.transition_wait)
            }

            "TYPE_SAFE_CHECK" -> {
                resId = R.drawable.transition_safe_check
                // 初始文本，稍后会在计数动画中更新
                text = getStringRes(R.string.transition_check) + "\n（0%）..."
            }

            "TYPE_WIFI_BOOST" -> {
                resId = R.drawable.transition_wifi_boost
                // Wi-Fi is the only type that swaps the ring drawable, and its caption has no
                // second "wait" line.
                roundResId = R.drawable.transition_wifi_round
                text = getStringRes(R.string.transition_wifi)
            }

            "TYPE_GARBAGE_CLEAN" -> {
                resId = R.drawable.transition_garbage_clean
                text = getStringRes(R.string.transition_clean) + "\n" + getStringRes(R.string.transition_wait)
            }

            else -> {
                roundResId = 0
            }
        }

        // 加载圆形图标
        loadRotateImage(roundResId)
        // 加载中间功能图标
        binding?.funImage?.loadImage(resId)
        // 设置文本
        binding?.funText?.text = text

        // 开始数字计数动画
        startCountAnimation()
    }

    override fun initData() {}

    /**
     * 启动计数动画
     */
    @SuppressLint("SetTextI18n")
    private fun startCountAnimation() {
        // The counter runs from 0 to 100 over 3000 ms after a 100 ms delay, so navigation happens
        // about 3.1 s after initView.
        countAnimator = ValueAnimator.ofInt(0, 100).apply {
            // 设置动画时长为3000毫秒
            duration = 3000L
            // 设置延迟开始时间为100毫秒
            startDelay = 100
            // 设置重复次数为0次（不重复）
            repeatCount = 0

            addUpdateListener {
                // The cast holds because ofInt produces Int values.
                val currentValue = it.animatedValue as Int

                // 仅在安全检查类型下更新文本
                if (type == "TYPE_SAFE_CHECK") {
                    // An animated value of 42 shows the check caption followed by "（42%）...",
                    // replacing the "（0%）" text set in initView.
                    binding?.funText?.text =
                        getStringRes(R.string.transition_check) + "\n（$currentValue%）..."
                }
            }

            // 跳转页面
            addListener(onEnd = {
                navigateToNext()
            })
        }

        countAnimator?.start()
    }

    /**
     * 导航到下一个页面
     */
    private fun navigateToNext() {
        // Only the garbage-clean type has its own follow-up page; every other type, including
        // null, goes to the result fragment.
        if (type == "TYPE_GARBAGE_CLEAN") {
            // Both branches forward the same type under "TYPE", so the next page can read it just
            // as initParameters does here.
            navigate(
                id = R.id.garbageCleanFragment,
                popUpToId = R.id.transitionFragment,
                true,
                args = bundleOf("TYPE" to type)
            )
        } else {
            navigate(
                id = R.id.resultFragment,
                popUpToId = R.id.transitionFragment,
                true,
                args = bundleOf("TYPE" to type)
            )
        }
    }

    /**
     * 加载旋转图标
     */
    private fun loadRotateImage(resId: Int) {
        // The rotation starts inside the image-load listener, so the ring does not spin until that
        // callback runs.
        binding?.roundImage?.loadImage(resId, glideCallback = {
            listener { _, _, _, _, _ ->
                // 加载旋转动画
                rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim).apply {
                    // A linear interpolator keeps the spin speed constant, with no easing at the
                    // start or end of each turn.
                    interpolator = LinearInterpolator()
                    binding?.roundImage?.startAnimation(this)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only an animation that has already been created is cancelled, which means the image
        // listener has already run.
        rotateAnimation?.let { AnimationHelper.cancelAll(arrayListOf(it)) }
        // cancel() fires onAnimationEnd, which would still navigate on from a page being left.
        countAnimator?.removeAllListeners()
        countAnimator?.cancel()
    }
}
