/*
 * Holds process-wide ad-report parameters as mutable fields and passes a filled AdReportResponse
 * to DataRepository for upload.
 */
package com.tornebex.battery.live.utils

import com.tornebex.battery.live.data.bean.AdReportResponse
import com.tornebex.battery.live.data.net.repository.DataRepository
import com.tornebex.common.ext.simpleCallback
import org.json.JSONException

object AdReportConstants {

    //<editor-fold desc="广告上报参数区">

    // 广告数据源渠道类型
    var sourceType = 2

    // 广告平台类型
    var networkType = 1

    // 广告位类型
    var placementType = 3

    // 广告形式
    var adFormat = 4

    // 广告展示 1  点击 2  关闭 3
    var clickType = 2
    var showType = 1
    var closeType = 3

    //</editor-fold>

    //<editor-fold desc="公共方法区">


    /**
     * 上传日志
     */
    @Throws(JSONException::class)
    fun reportAd(reportResponse: AdReportResponse) {
        // Returns nothing to the caller; any outcome goes only to the callback built by
        // simpleCallback(false).
        DataRepository.instance.reportAd(reportResponse, simpleCallback(false))
    }

    //</editor-fold>

}
