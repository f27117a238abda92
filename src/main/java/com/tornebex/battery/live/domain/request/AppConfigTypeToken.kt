/*
 * Gson TypeToken subclass capturing AppConfigResponse's full type for parsing.
 */
package com.tornebex.battery.live.domain.request

import com.tornebex.battery.live.data.bean.AppConfigResponse
import com.google.gson.reflect.TypeToken

class AppConfigTypeToken : TypeToken<AppConfigResponse>() {
}
