/*
 * Implements AdReportRepository by issuing each request through FlyHttp, with every URL passed
 * through ApiUrlResolver before use. Each method builds one request and hands the caller's
 * callback straight to execute, so parsing and delivery of the result depend on that callback. No
 * state is kept between calls, and one shared instance is exposed through the companion.
 */
package com.tornebex.battery.live.data.net.repository

import apiurl.ApiUrlResolver
import com.tornebex.battery.live.data.bean.AdReportResponse
import com.welsalix.fly.http.FlyHttp
import com.welsalix.fly.http.callback.Callback
import org.json.JSONObject

class DataRepository : AdReportRepository {
    companion object {
        /**
         * Built on first access; lazy's default mode synchronizes that creation.
         */
        val instance by lazy { DataRepository() }
    }

    override fun <T> reportAd(response: AdReportResponse, callback: Callback<T>) {
        // Field names differ from wire keys, e.g. advPos is sent as pos and advId as pid.
        val jsonObject = JSONObject()
        jsonObject.put("action", response.action)
        jsonObject.put("adv_sdk", response.advSdk)
        jsonObject.put("pos", response.advPos)
        jsonObject.put("pid", response.advId)
        jsonObject.put("advtype", response.advType)
        jsonObject.put("rtype", response.rType)
        jsonObject.put("otype", response.oType)
        jsonObject.put("useraction", response.userAction)
        jsonObject.put("code", response.code)
        jsonObject.put("msg", response.msg)

        // Logging is switched off only for this request.
        FlyHttp.post(ApiUrlResolver.resolve("http://ad.app.example/report"))
            .upJson(jsonObject)
            .setPrintEnable(false)
            .build()
            .execute(callback)
    }

    override fun <T> loadAdSwitch(channel: String, callback: Callback<T>) {
        FlyHttp.get(ApiUrlResolver.resolve("http://ad.app.example/version"))
            .retryCount(0)
            .timeOut(3000)
            .build()
            .execute(callback)
    }

    override fun <T> loadAppConfig(callback: Callback<T>) {
        FlyHttp.get(ApiUrlResolver.resolve("http://coin.app.example:8088/app/config"))
            .retryCount(0)
            .timeOut(2000)
            .build()
            .execute(callback)
    }

    /**
     * store and maxVer go out as request parameters, and retryCount is left at FlyHttp's default,
     * unlike the two config fetches.
     */
    override fun <T> reportMaxVersion(store: String, maxVer: String, callback: Callback<T>) {
        FlyHttp.get(ApiUrlResolver.resolve("http://ad.app.example/report/maxver"))
            .params("store", store)
            .params("maxver", maxVer)
            .timeOut(3000)
            .build()
            .execute(callback)
    }
}
