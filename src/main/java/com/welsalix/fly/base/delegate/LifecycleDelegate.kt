/*
 * Lets one object follow the application's start, attach and end, and through ComponentCallbacks2
 * also its configuration changes and memory trims.
 */
package com.welsalix.fly.base.delegate

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context

/**
 * Receives the application's lifecycle from BaseFlyApplication: [attachBaseContext],
 * [onCreate], [onTerminate] and the component callbacks.
 */
interface LifecycleDelegate : ComponentCallbacks2 {
    fun attachBaseContext(context: Context)

    fun onCreate(application: Application)

    fun onTerminate(application: Application)
}
