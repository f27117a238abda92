package com.tornebex.common.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import com.tornebex.common.R
import com.tornebex.common.base.CommonView
import com.tornebex.common.ext.LoadSirCallbackTransform
import com.tornebex.common.ui.activities.CommonActivity
import com.tornebex.common.ui.loadsir.EmptyCallback
import com.tornebex.common.ui.loadsir.ErrorCallback
import com.tornebex.common.ui.loadsir.LoadingCallback
import com.tornebex.common.utils.UMConfig
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.kingja.loadsir.core.LoadService
import com.welsalix.fly.base.BaseFlyFragment
import immersion.BarParamsStore

abstract class CommonFragment : BaseFlyFragment(), CommonView {

    var loadService: LoadService<Any>? = null
    /**
     * Set in onFirstVisible and cleared by onFragmentVisible; it marks a visibility callback still
     * waiting to be delivered.
     */
    private var isVisibleToUser = false

    /**
     * Computed once at construction and used for both page start and page end.
     */
    open val pageName: String = defaultPageName()

    override fun isLazyLoad(): Boolean {
        return false
    }

    override fun showLoading() {
        loadService?.run {
            setCallBack(LoadingCallback::class.java, LoadSirCallbackTransform())
            showCallback(LoadingCallback::class.java)
        }
    }

    override fun showEmpty() {
        loadService?.run {
            setCallBack(EmptyCallback::class.java, LoadSirCallbackTransform())
            showCallback(EmptyCallback::class.java)
        }
    }

    override fun showError() {
        loadService?.run {
            setCallBack(ErrorCallback::class.java, LoadSirCallbackTransform())
            showCallback(ErrorCallback::class.java)
        }
    }

    override fun showContent() {
        loadService?.showSuccess()
    }

    override fun showToast(msg: String?) {
        // The toast is shown only when the host context is a CommonActivity; otherwise it is
        // dropped.
        val activity = context as? CommonActivity
        activity?.showToast(msg)
    }

    override fun initView(rootView: View?) = Unit

    override fun beforeInitParameters(savedInstanceState: Bundle?) = Unit

    override fun afterInitView() = Unit

    override fun afterInitData() = Unit

    open fun statusBarConfig(block: ImmersionBar.() -> Unit = {}) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(false)
            if (hasNavigationBar) {
                navigationBarColor(R.color.white)
                navigationBarDarkIcon(true)
            }
            block()
            BarParamsStore.save(barParams)
            init()
        }
    }

    @CallSuper
    override fun onFirstVisible() {
        isVisibleToUser = true
        // When isSupportVisible() is false, delivery waits until onSupportVisible() sees the
        // pending flag.
        if (isSupportVisible()) {
            onFragmentVisible()
        }
    }

    override fun onSupportVisible() {
        // Bars and page tracking are reapplied on every onSupportVisible(), and only then is any
        // pending visibility delivered.
        super.onSupportVisible()
        statusBarConfig()
        UMConfig.onPageStart(pageName)

        if (isVisibleToUser) {
            onFragmentVisible()
        }
    }

    /**
     * Overrides must call super, or the flag stays set and every later onSupportVisible() fires
     * this again.
     */
    @CallSuper
    open fun onFragmentVisible() {
        isVisibleToUser = false
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Closes the page opened by onPageStart in onSupportVisible(), under the same pageName.
        UMConfig.onPageEnd(pageName)
    }
}
