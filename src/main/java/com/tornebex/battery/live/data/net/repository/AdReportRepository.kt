package com.tornebex.battery.live.data.net.repository

import com.tornebex.battery.live.data.bean.AdReportResponse
import com.welsalix.fly.http.callback.Callback

interface AdReportRepository {

    fun <T> reportAd(response: AdReportResponse, callback: Callback<T>)

    fun <T> loadAdData(channel: String, callback: Callback<T>)

    fun <T> loadAllAdData(callback: Callback<T>)

    fun <T> loadAdDataByKey(store: String, maxVer: String, callback: Callback<T>)
}
