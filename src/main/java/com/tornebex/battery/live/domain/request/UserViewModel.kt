/*
 * Fetches the app config through DataRepository, parses the string body with Gson and stores the
 * result in AppSettings, then calls the caller's callback. A parse exception is printed and leaves
 * the stored config unchanged.
 */
package com.tornebex.battery.live.domain.request

import appstate.AppState.INSTANCE as AppState
import com.tornebex.battery.live.data.bean.AppConfigResponse
import com.tornebex.battery.live.data.net.repository.DataRepository
import com.tornebex.battery.live.utils.AppSettings
import com.tornebex.common.base.CommonViewModel
import com.tornebex.common.ext.stringCallback
import com.blankj.utilcode.util.LogUtils
import com.welsalix.fly.integration.gson.GsonFactory

class UserViewModel : CommonViewModel() {


    fun appConfig(callback: () -> Unit = {}) {
        DataRepository.instance.loadAppConfig(stringCallback(false) {
            setOnResult {
                var config: AppConfigResponse? = null
                // A null body skips parsing, so config stays null and nothing is stored.
                it.data?.let { c ->
                    try {
                        AppConfigTypeToken().type.let {
                            config = GsonFactory.getGson().fromJson<AppConfigResponse>(c, it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Only a successfully parsed config replaces the stored one
                config?.let { parsed -> AppSettings.appConfig = parsed }
                LogUtils.iTag("dev", "appConfig:" + AppState.appConfig)
                // Runs after any result, whether or not parsing succeeded.
                callback.invoke()
            }
        })
    }

}
