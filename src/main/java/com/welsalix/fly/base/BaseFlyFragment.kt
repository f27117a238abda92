/*
 * A base for fragment pages that turns the fragment and view lifecycle into no-op hooks, so a page
 * overrides only the steps it needs. The layout comes from the subclass's DataBindingConfig and
 * the visibility callbacks from FlySupportFragment. Delayed main-thread posts come from
 * HandlerAction, with this fragment as their token. A back press goes to onBackPressed first and
 * is passed on if that returns false. The argument readers at the end return null or the default
 * when the fragment has no arguments.
 */
package com.welsalix.fly.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.fly.base.action.HandlerAction
import com.welsalix.navigation.page.FlySupportFragment

/**
 * The base of every fragment page. It inflates [getDataBindingConfig] and runs the hooks:
 * on create [beforeInitParameters], [initParameters] (the arguments), [onFragmentCreate]; on view
 * created [initView], [afterInitView], [initEvent], [registerListeners], [addFragmentListener],
 * then [initData] and [afterInitData] unless [isLazyLoad], in which case those two wait for the
 * first time the page is visible. Visible: [onResumeAds] after [onSupportVisible]; not visible:
 * [onFragmentPause] after [onSupportInvisible]. The view's end calls [release]; the fragment's
 * end drops its delayed posts.
 */
abstract class BaseFlyFragment : FlySupportFragment(), HandlerAction {

    /**
     * Read on every view creation; a layoutId of 0 means the page has no view.
     */
    abstract fun getDataBindingConfig(): DataBindingConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeInitParameters(savedInstanceState)
        initParameters(arguments)
        onFragmentCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getDataBindingConfig().layoutId
        // Returning null means the framework never calls onViewCreated, so initView, the other
        // view hooks and initData never run for such a page.
        if (layoutId == 0) return null
        // A layout without a data-binding root gives no binding, so it is inflated again as a
        // plain view.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
            ?: return inflater.inflate(layoutId, container, false)
        // Ties the binding's LiveData observation to the view, so it stops when the view is
        // destroyed rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against the view's lifecycle, so the callback is removed when the view is
        // destroyed and added again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (onBackPressed()) return
                // Not taken here: the press goes on to the next handler (navigation, the activity).
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
        initView(view)
        afterInitView()
        initEvent()
        registerListeners()
        addFragmentListener()
        if (!isLazyLoad()) {
            initData()
            afterInitData()
        }
    }

    /**
     * Lazy pages load their data here, before the superclass's own handling; non-lazy pages
     * already did so in onViewCreated.
     */
    override fun onFlyLazyInitView() {
        if (isLazyLoad()) {
            initData()
            afterInitData()
        }
        super.onFlyLazyInitView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (showStatusBar()) ImmersionBar.showStatusBar(requireActivity().window)
        onResumeAds()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        onFragmentPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Delayed posts are dropped here and not at onDestroyView, so one still pending may run
        // while the page has no view.
        removeAllCallbacks()
    }

    open fun beforeInitParameters(savedInstanceState: Bundle?) = Unit

    open fun afterInitView() = Unit

    open fun afterInitData() = Unit

    open fun initParameters(bundle: Bundle?) = Unit

    open fun onFragmentCreate(savedInstanceState: Bundle?) = Unit

    open fun initView(view: View?) = Unit

    open fun initEvent() = Unit

    open fun initData() = Unit

    open fun registerListeners() = Unit

    open fun addFragmentListener() = Unit

    /** True: [initData] waits until the page is first visible. */
    open fun isLazyLoad(): Boolean = false

    /** True: the status bar is shown again each time this page becomes visible. */
    open fun showStatusBar(): Boolean = false

    open fun onResumeAds() = Unit

    open fun onFragmentPause() = Unit

    /** True when this page took the back press. */
    open fun onBackPressed(): Boolean = false

    open fun release() = Unit

    /** Whether content can be loaded into the page now: only while it is visible. */
    open fun canLoad(): Boolean = isSupportVisible()

    /** The page name used in page tracking. */
    open fun defaultPageName(): String = javaClass.simpleName

    fun getStringArgument(key: String): String? = arguments?.getString(key)

    fun getArg(key: String): String? = getStringArgument(key)

    /**
     * Without arguments, or without the key, the default comes back.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = arguments?.getBoolean(key, defaultValue) ?: defaultValue
}
