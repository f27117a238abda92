/*
 * Main screen that forwards activity-result, save-state and destroy callbacks to UMConfig, and
 * from doBusiness starts a periodic task that flags the shared view model to refresh the native
 * ad. On destroy it also calls clearCallbacks on GlobalCallbackManager, so callbacks registered
 * there are cleared when this screen ends. UMConfig gets the same context in each of its three
 * calls.
 */
package com.tornebex.battery.live.ui.activities

import android.content.Intent
import android.os.Bundle
import appstate.AppState.INSTANCE as AppState
import com.tornebex.battery.live.R
import com.tornebex.battery.live.ui.base.BaseActivity
import com.tornebex.common.utils.RefreshTaskHelper
import com.tornebex.common.utils.UMConfig
import com.tornebex.weather.common.callback.GlobalCallbackManager
import com.welsalix.databinding.page.DataBindingConfig
import adconfig.AdSwitch

class MainActivity : BaseActivity() {

    override fun getBindingConfig() = DataBindingConfig(R.layout.activity_main)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMConfig.onActivityResult(context, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // UMConfig is released only after super.onDestroy has run, and the global callbacks are
        // cleared after that.
        UMConfig.release(context)
        GlobalCallbackManager.instance.clearCallbacks()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        UMConfig.onSaveInstanceState(context, outState)
    }

    override fun doBusiness() {
        // Runs once per nativeAdDuringTime period. Ticks where AdSwitch.shouldRefresh() is
        // false are skipped, not queued.
        with(RefreshTaskHelper) {
            refreshNativeAdTask(AppState.appConfig.nativeAdDuringTime) {
                if (AdSwitch.shouldRefresh()) {
                    // Only true is ever written here, so each passing tick sets the flag again
                    // rather than toggling it.
                    sharedViewModel.refreshNativeAd.value = true
                }
            }
        }
    }
}
