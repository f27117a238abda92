package com.tornebex.common.app

import android.app.Application
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.content.Context
import android.content.res.Configuration
import com.blankj.utilcode.util.Utils
import com.welsalix.fly.base.delegate.b
import com.welsalix.fly.imageloader.glide.g_2

/**
 * Application 生命周期相关
 */

class AppLifecycleCallbacks : b {

    override fun attachBaseContext(context: Context) {}

    override fun b(application: Application) {}

    override fun c(application: Application) {}

    override fun onTrimMemory(level: Int) {
        // On TRIM_MEMORY_UI_HIDDEN, c() runs before z(level). Every other level only reaches z.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            g_2.b(Utils.getApp()).c()
        }
        g_2.b(Utils.getApp()).z(level)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {
        // Low memory gets the same c() call as the UI-hidden case.
        g_2.b(Utils.getApp()).c()
    }
}
