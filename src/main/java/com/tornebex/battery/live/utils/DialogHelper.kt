/*
 * Builds and shows four modal dialogs: a confirm/cancel prompt, an exit prompt, a privacy consent
 * prompt and a splash ad dialog. Every method creates a new BaseFlyDialogFragment and sets it up
 * with an anonymous DialogContent that supplies a layout, a style and an initView step. The dialog
 * then goes to DialogManager.show. initView binds the inflated view with data binding, marks the
 * dialog non-cancelable and wires the buttons or ad events, which close it through
 * DialogManager.dismiss. The privacy prompt gives the same dialog to PrivacyPolicySpan and
 * UserAgreementSpan, so a tapped title can close it.
 */
package com.tornebex.battery.live.utils

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.DialogHintBinding
import com.tornebex.battery.live.databinding.DialogOutBinding
import com.tornebex.battery.live.databinding.DialogPrivacyPolicyBinding
import com.tornebex.battery.live.databinding.DialogSplashAdBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.common.ext.getContext
import com.tornebex.common.ext.loadImage
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.DialogManager
import com.welsalix.fly.base.dialog.DialogContent
import immersion.BarParamsStore

object DialogHelper {
    //加载通用固定的带取消、确定按钮（可选）的dialog
    fun showHintDialog(
        owner: LifecycleOwner,
        title: String = "提示",
        ask: String = "确认确认吗?",
        agreeText: String = "确认",
        cancelText: String = "取消",
        agree: () -> Unit = {},
        cancel: () -> Unit = {}
    ) {
        // The owner is used only to get a context through getContext(). The LifecycleOwner itself
        // is not handed to DialogManager.
        DialogManager.show(
            BaseFlyDialogFragment()
                .setup(owner.getContext(),
                    object : DialogContent {
                        // This must be the layout that generates DialogHintBinding, because
                        // initView binds contentView to that class.
                        override fun getLayoutId(): Int = R.layout.dialog_hint

                        override fun getStyleId(): Int = R.style.CommonDialogStyle

                        override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
                            // With isCancelable false, back presses and taps outside do not close
                            // the dialog, so the two buttons are the only way out.
                            dialog.isCancelable = false
                            // If bind yields null, the let block is skipped and no texts or
                            // listeners are set. Because the dialog is non-cancelable, it then
                            // cannot be closed from its own views.
                            val binding = DataBindingUtil.bind<DialogHintBinding>(contentView)
                            binding?.let {
                                binding.title.text = title
                                binding.ask.text = ask
                                binding.hintTvAgree.text = agreeText
                                binding.hintTvCancel.text = cancelText
                                // DialogManager.dismiss runs on the dialog before the caller's callback.
                                // Each callback fires only from its own button.
                                binding.hintTvAgree.setOnSingleClickListener {
                                    DialogManager.dismiss(dialog)

                                    // Both callbacks default to empty lambdas, so a caller may
                                    // pass only the one it needs. With neither passed, the prompt
                                    // just closes.
                                    agree.invoke()
                                }

                                binding.hintTvCancel.setOnSingleClickListener {
                                    DialogManager.dismiss(dialog)

                                    cancel.invoke()
                                }
                            }
                        }
                    }
                )
        )
    }

    //弹窗退出APP弹窗
    fun showOutDialog(
        owner: LifecycleOwner
    ) {
        DialogManager.show(
            BaseFlyDialogFragment()
                .setup(owner.getContext(),
                    object : DialogContent {
                        override fun getLayoutId(): Int = R.layout.dialog_out

                        override fun getStyleId(): Int = R.style.CommonDialogStyle

                        override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
                            dialog.isCancelable = false
                            val binding = DataBindingUtil.bind<DialogOutBinding>(contentView)
                            binding?.let {
                                // This button only calls DialogManager.dismiss and reports nothing to the
                                // caller.
                                binding.outTvThink.setOnSingleClickListener {
                                    DialogManager.dismiss(dialog)
                                }

                                binding.outTvOut.setOnSingleClickListener {
                                    DialogManager.dismiss(dialog)

                                    // Runs only after DialogManager.dismiss has returned for this
                                    // dialog.
                                    AppUtils.exitApp()
                                }
                            }
                        }
                    }
                )
        )
    }

    //隐私政策
    fun showPrivacyPolicyDialog(
        fragment: BaseFragment,
        agree: () -> Unit = {},
        unAgree: () -> Unit = {}
    ) {
        DialogManager.show(
            BaseFlyDialogFragment()
                .setup(fragment.requireActivity(),
                    object : DialogContent {
                        override fun getLayoutId(): Int = R.layout.dialog_privacy_policy

                        override fun getStyleId(): Int = R.style.CommonDialogStyle

                        override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
                            dialog.isCancelable = false
                            val binding = DataBindingUtil.bind<DialogPrivacyPolicyBinding>(contentView)

                            binding?.let {
                                    // The four appended pieces form one sentence in which only the
                                    // two titles are clickable. create() puts the built text into
                                    // binding.des.
                                    SpanUtils.with(binding.des).apply {
                                        append("若您想使用此功能，需要您同意")
                                        // Each title gets its own span holding this dialog, so a
                                        // tap calls DialogManager.dismiss on this same dialog before the
                                        // page opens.
                                        append("《隐私政策》").setClickSpan(PrivacyPolicySpan(dialog))
                                        append("和")
                                        append("《用户协议》").setClickSpan(UserAgreementSpan(dialog))
                                        create()
                                    }

                                    // The decline text is underlined to look like a link, but it
                                    // has no click span. It works only as a button, through the
                                    // listener below.
                                    SpanUtils.with(binding.privacyUnAgree)
                                        .append("不同意，暂时不想使用此功能")
                                        .setUnderline()
                                        .create()

                                    // agree and unAgree both default to no-ops. Tapping a title
                                    // link instead of these buttons closes the dialog without
                                    // calling either callback.
                                    binding.privacyAgree.setOnSingleClickListener {
                                        DialogManager.dismiss(dialog)
                                        agree.invoke()
                                    }

                                    binding.privacyUnAgree.setOnSingleClickListener {
                                        DialogManager.dismiss(dialog)
                                        unAgree.invoke()
                                    }
                                }
                        }
                    }
                )
        )
    }

    /**
     * 1、弹窗形式的开屏广告
     * 2、自回弹开屏广告、正常开屏广告
     *
     * @param onAdComplete 广告完成回调
     */
    fun showSplashAdDialog(
        owner: LifecycleOwner,
        isCutBackSplashAd: Boolean = false,
        onAdComplete: () -> Unit
    ): BaseFlyDialogFragment {
        // Returns the same instance passed to DialogManager.show in also, so the caller keeps a
        // handle to the shown dialog.
        return BaseFlyDialogFragment()
            .setup(owner.getContext(),
                object : DialogContent {
                    override fun getLayoutId(): Int = R.layout.dialog_splash_ad

                    override fun getStyleId(): Int = R.style.splashAdDialogStyle

                    // onAdComplete is tied only to onDismiss(). None of the ad callbacks below call
                    // it directly.
                    override fun onDismiss(dialog: BaseFlyDialogFragment) {
                        // This runs once for each dismissal that reaches onDismiss, not once for
                        // each ad event. The caller gets it whether the ad closed, failed to load
                        // or lost its controller.
                        onAdComplete.invoke()
                    }

                    override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
                        dialog.isCancelable = false

                        // The saved params are read before the builder is configured and written
                        // back at the end, so the dark-font and dark-icon choices carry over to
                        // the next splash dialog. init() then applies the settings to the dialog.
                        ImmersionBar.with(dialog).apply {
                            val savedParams = BarParamsStore.getParams()
                            statusBarColor(com.tornebex.common.R.color.transparent)
                            // Example: with nothing stored yet, getParams() gives null and the
                            // status bar font is dark (true). If the stored statusBarDarkFont is
                            // false, the font stays light.
                            statusBarDarkFont(savedParams?.statusBarDarkFont ?: true)
                            // The navigation bar and the stored navigationBarDarkIcon are touched
                            // only when the dialog reports a navigation bar.
                            if (dialog.hasNavigationBar) {
                                navigationBarColor(com.tornebex.common.R.color.transparent)
                                navigationBarDarkIcon(savedParams?.navigationBarDarkIcon ?: true)
                            }
                            // Overwrites the params read above with this builder's barParams, so
                            // the next call's savedParams reflect this dialog's setup.
                            BarParamsStore.setParams(barParams)
                        }.init()

                        val binding = DataBindingUtil.bind<DialogSplashAdBinding>(contentView)
                        binding?.let {
                            val adLayout = binding.adLayout   //广告区域
                            val descLayout = binding.descLayout //广告头部区域
                            val iconView = binding.iconView //应用图标
                            val bottomLayout = binding.bottomLayout //广告底部区域

                            // Example: the default isCutBackSplashAd = false shows the bottom
                            // area, a white header and the launcher icon. true hides the bottom
                            // area and leaves the header background unchanged until the ad
                            // renders.
                            bottomLayout.isVisible = !isCutBackSplashAd

                            // Reads the visibility just set, so this branch is taken exactly when
                            // isCutBackSplashAd is false.
                            if (bottomLayout.isVisible) {
                                descLayout.setBackgroundColor(Color.WHITE)
                                iconView.loadImage(R.mipmap.ic_launcher)
                            }

                            adLayout.displayHotSplashAd(dialog) {
                                onAdRenderSuc {
                                    // When isCutBackSplashAd is true, this is the only place the
                                    // header turns white.
                                    descLayout.setBackgroundColor(Color.WHITE)
                                }
                                // Load failure, close and loader destroy all call DialogManager.dismiss, and
                                // on close adLayout is paused first. Render success does not call it.
                                onAdLoadFail {
                                    DialogManager.dismiss(dialog)
                                }
                                onAdClose {
                                    //广告被关闭
                                    adLayout.pause()
                                    DialogManager.dismiss(dialog)
                                }
                                onAdLoaderDestroy {
                                    //广告控制器被销毁
                                    DialogManager.dismiss(dialog)
                                }
                            }
                        }
                    }
                }
            )
            .also { DialogManager.show(it) }
    }
}
