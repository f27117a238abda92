package com.welsalix.fly.base.delegate

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context

/**
 * Receives the application's lifecycle from BaseFlyApplication: [attachBaseContext], [b] on
 * create, [c] on terminate, and the component callbacks.
 */
interface LifecycleDelegate : ComponentCallbacks2 {
    fun attachBaseContext(context: Context)

    /** Application.onCreate. */
    fun b(application: Application)

    /** Application.onTerminate. */
    fun c(application: Application)
}
