/*
 * Sends analytics events through CommonReportHelper. reportAction first uploads equipment info
 * and, only when that upload succeeds, reports the action with its ad identifiers. tmpStatic sends
 * an event id and parameter string directly. Both final reports use empty callbacks, so their
 * results are not acted on.
 */
package com.tornebex.battery.live.utils

import com.tornebex.common.utils.CommonReportHelper
import net.UrlHelper

object ReportHelper {

    private fun uploadEquip(onResult: () -> Unit = {}) {
        CommonReportHelper.uploadEquip(
            url = UrlHelper.url("http://api.example:8088/upload/equip")
        ) {
            // A failed equipment upload means the action report is never sent, and nothing tells
            // the caller.
            if (it.isSuccess) {
                onResult()
            }
        }
    }

    fun reportAction(
        action: String,
        networkPlacementId: String = "",
        adSourceId: String = "",
        placementId: String = "",
    ) = uploadEquip {
        CommonReportHelper.reportAction(
            url = UrlHelper.url("http://api.example:8088/key/action"),
            action = action,
            networkPlacementId = networkPlacementId,
            adSourceId = adSourceId,
            placementId = placementId
        ) {
        }
    }

    fun tmpStatic(eventId: String, param: String) {
        CommonReportHelper.tmpStatic(
            url = UrlHelper.url("http://stats.example:9101/weather/report"),
            action = eventId,
            ext = param
        ) {
        }
    }

}
