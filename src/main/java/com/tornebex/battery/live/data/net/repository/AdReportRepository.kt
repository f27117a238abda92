/*
 * Four backend operations, each passing its result to a Callback whose type T is chosen by the
 * caller, not by the interface.
 */
package com.tornebex.battery.live.data.net.repository

import com.tornebex.battery.live.data.bean.AdReportResponse
import com.welsalix.fly.http.callback.Callback

interface AdReportRepository {

    fun <T> reportAd(response: AdReportResponse, callback: Callback<T>)

    fun <T> loadAdSwitch(channel: String, callback: Callback<T>)

    fun <T> loadAppConfig(callback: Callback<T>)

    fun <T> reportMaxVersion(store: String, maxVer: String, callback: Callback<T>)
}
