package com.tornebex.common.app

import android.app.Application
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.content.Context
import android.content.res.Configuration
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.welsalix.fly.base.delegate.LifecycleDelegate

/**
 * Application 生命周期相关
 */

class AppLifecycleCallbacks : LifecycleDelegate {

    override fun attachBaseContext(context: Context) {}

    override fun onCreate(application: Application) {}

    override fun onTerminate(application: Application) {}

    override fun onTrimMemory(level: Int) {
        // On TRIM_MEMORY_UI_HIDDEN, clearMemory() runs before trimMemory(level). Every other level
        // only reaches trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(Utils.getApp()).clearMemory()
        }
        Glide.get(Utils.getApp()).trimMemory(level)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {
        // Low memory gets the same clearMemory() call as the UI-hidden case.
        Glide.get(Utils.getApp()).clearMemory()
    }
}
