/*
 * Serves as the base activity that gates setup and drives LoadSir page states for subclasses.
 * beforeSetUp decides whether setup goes on: a restored instance relaunches the app, a duplicate
 * launcher start finishes, and otherwise the cache may be cleared and the bars are styled. The
 * show methods swap the callback shown by loadService, which subclasses assign; until then they do
 * nothing. Resources pass through ScreenAdapter on every lookup.
 */
package com.tornebex.common.ui.activities

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import com.tornebex.common.R
import com.tornebex.common.base.CommonView
import com.tornebex.common.ext.LoadSirCallbackTransform
import com.tornebex.common.ext.clearCache
import com.tornebex.common.ui.loadsir.EmptyCallback
import com.tornebex.common.ui.loadsir.ErrorCallback
import com.tornebex.common.ui.loadsir.LoadingCallback
import com.tornebex.common.utils.ScreenAdapter
import com.tornebex.common.utils.ToastHelper
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.kingja.loadsir.core.LoadService
import com.welsalix.fly.base.BaseFlyActivity
import immersion.BarParamsStore

abstract class CommonActivity : BaseFlyActivity(), CommonView {

    var loadService: LoadService<Any>? = null

    /**
     * Returns false after handling restored state or after finishing, and true only once the bars
     * have been configured.
     */
    override fun beforeSetUp(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            handleRestoredState()
            return false
        }

        // shouldCheckLaunch defaults to false, so the launcher check and clearCache run only in
        // subclasses that override it.
        if (shouldCheckLaunch()) {
            // A launcher start into an already running task only brings the task forward
            if (!isTaskRoot) {
                val intent = intent
                if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
                    finish()
                    return false
                }
            }
            clearCache()
        }

        statusBarConfig()
        return true
    }

    open fun shouldCheckLaunch(): Boolean {
        return false
    }

    override fun showLoading() {
        loadService?.run {
            // The transform is attached right before the callback is shown, on every call.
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
        ToastHelper.show(msg)
    }

    override fun getResources(): Resources = ScreenAdapter.adaptResources(super.getResources())

    override fun initView(rootView: View?) = Unit

    override fun beforeInitView(savedInstanceState: Bundle?) = Unit

    override fun afterInitView() = Unit

    override fun beforeDoBusiness() = Unit

    /**
     * block runs after the defaults so it can override them, and the final params are saved before
     * init() applies them.
     */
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

    open fun handleRestoredState() {
        // With true, the blankj relaunch also kills the current process.
        AppUtils.relaunchApp(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super and only requests collection; the JVM may ignore the request.
        System.gc()
        System.runFinalization()
    }
}
