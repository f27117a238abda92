package com.tornebex.battery.live.data.bean

/** One ad event as reported to `/report`. */
data class AdReportResponse(
    val action: String? = null,
    val advSdk: String? = null,
    val advPos: String? = null,
    val advId: String? = null,
    val advType: String? = null,
    val rType: String? = null,
    val oType: String? = null,
    val userAction: String? = null,
    val code: Int = 0,
    val msg: String? = null,
)
