/*
 * Base Application that runs a fixed startup order in onCreate: shared utilities first, then MMKV
 * and logging through initCore, then the subclass's initApp, then WebView directory setup.
 * Subclasses customise the open hooks, but initCore is marked @CallSuper so that MMKV and logging
 * still start. A lazily created main-thread Handler is shared through the companion object.
 */
package com.tornebex.common.app

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.annotation.CallSuper
import com.tornebex.common.utils.CommonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV
import com.welsalix.fly.base.BaseFlyApplication

abstract class CommonApp : BaseFlyApplication() {

    /**
     * 工具类库初始化
     */
    open fun initUtils() {
        CommonUtils.init(this)
    }

    /**
     * log工具初始化
     */
    open fun initLog(logSwitch: Boolean = true) {
        LogUtils.getConfig().setLogSwitch(logSwitch).setConsoleSwitch(logSwitch)
    }

    /**
     * 初始化mmkv
     */
    open fun initMmkv() {
        // MMKV files go in an mmkv folder under appComponent's cache directory, and its native
        // library is loaded through ReLinker.
        MMKV.initialize(this, "${appComponent.cacheFile().absolutePath}/mmkv") {
            ReLinker.loadLibrary(this, it)
        }
    }

    /**
     * framework初始化
     */
    abstract fun initApp()

    /**
     * framework初始化(基本)
     */
    @CallSuper
    open fun initCore(isMainProcess: Boolean) {
        initMmkv()
        initLog()
    }

    /**
     * 处理 Android P 以上版本的 WebView 多进程
     */
    open fun configureWebViewDataDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = ProcessUtils.getCurrentProcessName()
            // Only processes whose name differs from the package name get a suffix, because on
            // Android P and later processes cannot share one WebView data directory. The call
            // throws if WebView was already used in this process, hence the catch.
            if (applicationContext.packageName != processName) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initUtils()
        // initCore runs before initApp, so MMKV and log setup are ready for it.
        initCore(ProcessUtils.isMainProcess())
        initApp()
        configureWebViewDataDirectory()
    }

    companion object {
        /**
         * Built on first access and bound to the main looper, so anything posted through it runs
         * on the UI thread.
         */
        val globalHandler: Handler by lazy {
            Handler(Looper.getMainLooper())
        }
    }
}
