/*
 * Models the market search reply as layouts of app entries, each giving a package name and version
 * name, empty by default.
 */
package com.tornebex.common.data.bean

/**
 * The Huawei app market search answer (NetUtils.getAppInfoByHwMarket): layouts of app entries.
 */
class HwMarketResponse(val layoutData: List<HwMarketLayout> = emptyList())

class HwMarketLayout(val dataList: List<HwMarketData> = emptyList())

class HwMarketData(val packageName: String = "", val appVersionName: String = "")
