/*
 * Searches an app market endpoint for an app name and returns the listed entry whose package name
 * matches this app, and maps the device's current connection type to a short text label. The
 * search request has fixed query parameters, no retries and a two-second timeout. The caller's
 * block then runs on the request before it is sent. The string body is parsed with Gson into
 * HwMarketResponse. A missing body, a parse failure or no matching entry all end in
 * callback(null), and each run of onResult calls callback exactly once.
 */
package com.tornebex.common.utils

import apiurl.ApiUrlResolver
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.data.bean.HwMarketData
import com.tornebex.common.data.bean.HwMarketResponse
import com.tornebex.common.ext.stringCallback
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.reflect.TypeToken
import com.welsalix.fly.http.FlyHttp
import com.welsalix.fly.http.request.base.BaseRequest
import com.welsalix.fly.integration.gson.GsonFactory
import java.net.URLEncoder

object NetUtils {

    fun getAppInfoByHwMarket(
        appName: String = CommonConfig.appName,
        baseRequest: BaseRequest<*>.() -> Unit = {},
        cache: Boolean = false,
        callback: (HwMarketData?) -> Unit,
    ) {
        // baseRequest is applied after every fixed parameter, timeout and retry setting, so it is
        // the last thing to change the request.
        FlyHttp.get(ApiUrlResolver.resolve("https://web-drcn.hispace.dbankcloud.cn/uowap/index"))
            .params("uri", "searchApp|" + URLEncoder.encode(appName, "UTF-8"))// 搜索应用需要添加searchApp|
            .params("method", "internal.getTabDetail")
            .params("serviceType", "20")
            .params("reqPageNum", "1")
            .params("maxResults", "25")// 获取数量
            .params("version", "10.0.0")
            .params("zone", "")
            .params("locale", "zh")
            .retryCount(0)
            .timeOut(2000L)
            .apply(baseRequest)
            .build()
            .execute(stringCallback(cache) {
                setOnResult onResult@{
                    // A null response or body is treated like a failed parse and reported as null.
                    val body = it.response?.body
                    val response: HwMarketResponse? = if (body != null) {
                        try {
                            GsonFactory.getGson().fromJson<HwMarketResponse>(
                                body,
                                object : TypeToken<HwMarketResponse>() {}.type
                            )
                        } catch (e: Exception) {
                            // Parse errors are logged and turned into null instead of reaching the
                            // HTTP callback.
                            e.printStackTrace()
                            null
                        }
                    } else {
                        null
                    }
                    if (response == null) {
                        callback(null)
                        return@onResult
                    }

                    // 数据循环遍历，匹配包名相同的数据
                    response.layoutData.forEach { layoutData ->
                        layoutData.dataList.forEach { appData ->
                            if (CommonConfig.packageName == appData.packageName) {
                                // The match uses CommonConfig.packageName, not appName. A search
                                // under another name therefore still returns only this app's
                                // entry. The first match in layout order wins, and the return
                                // stops both loops so callback is not called a second time.
                                callback(appData)
                                return@onResult
                            }
                        }
                    }
                    // Reached when no entry matches, including when layoutData or every dataList
                    // is empty.
                    callback(null)
                }
            })
    }

    // 网络类型 WIFI，4G，3G，2G，无网络
    val networkType: String
        get() {
            val type: String
            // The type is read again on every access of the property and is never cached.
            val netType = NetworkUtils.getNetworkType()
            when (netType) {
                NetworkUtils.NetworkType.NETWORK_ETHERNET -> {
                    type = "ETHERNET"
                }
                NetworkUtils.NetworkType.NETWORK_WIFI -> {
                    type = "WIFI"
                }
                NetworkUtils.NetworkType.NETWORK_5G -> {
                    type = "5G"
                }
                NetworkUtils.NetworkType.NETWORK_4G -> {
                    type = "4G"
                }
                NetworkUtils.NetworkType.NETWORK_3G -> {
                    type = "3G"
                }
                NetworkUtils.NetworkType.NETWORK_2G -> {
                    type = "2G"
                }
                NetworkUtils.NetworkType.NETWORK_UNKNOWN -> {
                    type = "UNKNOWN"
                }
                else -> {
                    // Covers NETWORK_NO and any other NetworkType value that is not listed above.
                    type = "NETWORK_NO"
                }
            }
            return type
        }
}
