/*
 * Makes the Application itself a ViewModelStoreOwner, so view models can live as long as the
 * process.
 */
package com.welsalix.navigation

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The application as the owner of application-scoped view models (such as SharedViewModel),
 * shared by every page through [appViewModelProvider].
 */
abstract class FlyApplication : Application(), ViewModelStoreOwner {

    /**
     * Lazy, so the store exists only once it is first asked for. Nothing here clears it, so its
     * view models stay until the process ends.
     */
    override val viewModelStore: ViewModelStore by lazy { ViewModelStore() }

    val appViewModelProvider: ViewModelProvider by lazy {
        // AndroidViewModelFactory lets AndroidViewModel subclasses receive this Application.
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
    }
}
