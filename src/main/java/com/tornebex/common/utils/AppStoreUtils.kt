package com.tornebex.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.tornebex.common.R
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.ext.getString
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils

private const val TAG = "AppStoreUtils"

// Google Play 应用包名
private const val GOOGLE_PLAY_PKG = "com.android.vending"

// 华为应用商店包名
private const val HUAWEI_APP_MARKET_PKG = "com.huawei.appmarket"

// VIVO应用商店包名
private const val VIVO_APP_STORE_PKG = "com.bbk.appstore"

// OPPO应用商店包名
private const val OPPO_MARKET_PKG = "com.oppo.market"

// 小米应用商店包名
private const val XIAOMI_MARKET_PKG = "com.xiaomi.market"

// 应用宝包名
private const val YINGYONGBAO_PKG = "com.tencent.android.qqdownloader"

// 360手机助手包名
private const val QIHOO_APP_STORE_PKG = "com.qihoo.appstore"

// 百度手机助手包名
private const val BAIDU_APP_SEARCH_PKG = "com.baidu.appsearch"

// 豌豆荚包名   原阿里应用市场
private const val WANDOUJIA_PKG = "com.wandoujia.phoenix2"

// 应用市场商店map
private val marketPkgNameMap: Map<String, String> by lazy {
    // Keys are the channel names used by getMarketPkgName; getMarketIntent instead searches the
    // values to recognize a resolved store package.
    mapOf(
        "huawei" to HUAWEI_APP_MARKET_PKG,
        "vivo" to VIVO_APP_STORE_PKG,
        "oppo" to OPPO_MARKET_PKG,
        "xiaomi" to XIAOMI_MARKET_PKG,
        "yingyongbao" to YINGYONGBAO_PKG,
        "360zhushou" to QIHOO_APP_STORE_PKG,
        "baiduzhushou" to BAIDU_APP_SEARCH_PKG,
        "ali" to WANDOUJIA_PKG,
    )
}

/**
 * 获取应用市场Intent
 *
 * @param pkgName String
 * @param marketPkgName String
 * @param globalApp Boolean
 * @return Intent?
 */
fun getMarketIntent(
    pkgName: String = CommonConfig.packageName,
    marketPkgName: String = "",
    globalApp: Boolean = false
): Intent? {
    // The vendor intents are returned only when their store activity resolves; otherwise control
    // falls through to the generic market intent.
    if (RomUtils.isSamsung()) {
        getSamsungAppIntent(pkgName)?.let {
            return it
        }
    }

    if (RomUtils.isLeeco()) {
        getLetvDetailIntent(pkgName)?.let {
            return it
        }
    }

    // A blank pkgName falls back to CommonConfig.packageName only here, and jumpToAppStore passes
    // "" by default; the Samsung and Leeco intents above use pkgName exactly as given.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${pkgName.ifBlank { CommonConfig.packageName }}"))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // 获取应用市场集合、查询是否有市场
    val resolveInfoList: List<ResolveInfo> = Utils.getApp().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    if (resolveInfoList.isEmpty()) {
        LogUtils.dTag(TAG, "No app store!")
        return null
    }

    // 获取有效的应用市场名称
    var validMarketPkgName: String? = null
    var backupPkgName: String? = null
    val availableAppStorePkgList = ArrayList<String>()
    // Every resolving package is recorded so that a store requested by the caller can be checked
    // against it below.
    resolveInfoList.forEach {
        val marketPkgName = it.activityInfo.packageName
        availableAppStorePkgList.add(marketPkgName)
        // Google Play and non-system stores are never auto-selected; Play is reachable only
        // through marketPkgName or globalApp.
        when {
            marketPkgName == GOOGLE_PLAY_PKG -> {
            }

            !isSystemApp(marketPkgName) -> {
            }

            marketPkgNameMap.containsValue(marketPkgName) -> {
                validMarketPkgName = marketPkgName
                // return@forEach only ends this lambda call, and the loop keeps going, so the last
                // recognized system store in resolve order wins: with Huawei and then Xiaomi both
                // resolving, Xiaomi is chosen.
                return@forEach
            }

            else -> backupPkgName = marketPkgName
        }
    }

    if (validMarketPkgName == null) {
        // backupPkgName holds the last system store not in marketPkgNameMap and is used only when
        // no recognized store matched.
        validMarketPkgName = backupPkgName
    }

    // A requested store is used only when it actually resolves. An unresolvable request falls
    // through silently to the automatic choice, and if nothing matches, the intent stays unpinned.
    if (marketPkgName.isNotBlank() && availableAppStorePkgList.contains(marketPkgName)) {
        intent.setPackage(marketPkgName)
    } else if (!validMarketPkgName.isNullOrBlank()) {
        intent.setPackage(validMarketPkgName)
    } else if (globalApp && availableAppStorePkgList.contains(GOOGLE_PLAY_PKG)) {
        // 强制跳转 Google Play
        intent.setPackage(GOOGLE_PLAY_PKG)
    }

    return intent
}

/**
 * 检测是否有符合要求的的activity
 *
 * @param intent Intent
 */
fun countMatchingActivities(intent: Intent): Int {
    // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which implicit
    // startActivity calls require.
    return Utils.getApp().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size
}

/**
 * 获取乐视商店详情页Intent
 *
 * @param pkgName String
 * @return Intent?
 */
private fun getLetvDetailIntent(pkgName: String): Intent? {
    val intent = Intent()
    intent.setClassName("com.letv.app.appstore", "com.letv.app.appstore.appmodule.details.DetailsActivity")
    intent.action = "com.letv.app.appstore.appdetailactivity"
    intent.putExtra("packageName", pkgName)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val matchingActivitiesCount = countMatchingActivities(intent)
    // A zero count means the Leeco store or this activity is absent, so the caller moves on to the
    // generic path.
    return if (matchingActivitiesCount <= 0) null else intent
}

/**
 * 根据商店类型机酋渠道，返回相对应商店的数据包名
 *
 * @param channel String
 * @return String
 */
fun getMarketPkgName(channel: String): String {
    // An unknown channel yields "". No resolved package equals that, so isAppInMarket then returns
    // false.
    return marketPkgNameMap[channel] ?: ""
}

/**
 * 获取三星应用市场Intent
 *
 * @param pkgName String
 * @return Intent?
 */
private fun getSamsungAppIntent(pkgName: String): Intent? {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main")
    // pkgName is placed into the query string without encoding.
    intent.data = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=$pkgName")
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val count = countMatchingActivities(intent)
    return if (count <= 0) null else intent
}

/**
 * 获取应用是否为系统应用
 *
 * @param marketPkgName String
 * @return Boolean
 */
fun isSystemApp(marketPkgName: String): Boolean {
    var result = false
    // A blank name returns false without a lookup. A package that cannot be found logs its stack
    // trace and also counts as not a system app.
    if (marketPkgName.isNotBlank()) {
        try {
            val flags = Utils.getApp().packageManager.getApplicationInfo(marketPkgName, 0).flags
            result = (flags and ApplicationInfo.FLAG_SYSTEM) != 0
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
    return result
}

/**
 * 是否有华为应用市场
 *
 * @param pkgName String
 * @return Boolean
 */
fun isHuaweiStoreAvailable(pkgName: String = CommonConfig.packageName): Boolean {
    return isAppInMarket("huawei", pkgName)
}

/**
 * 是否有应用市场
 *
 * @param channel String 渠道
 * @param pkgName String 包名
 * @return Boolean
 */
fun isAppInMarket(channel: String, pkgName: String = CommonConfig.packageName): Boolean {
    val uri = Uri.parse("market://details?id=$pkgName")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // 获取应用市场集合
    val resolveInfoList: List<ResolveInfo> = Utils.getApp().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

    // 查询是否有市场
    if (resolveInfoList.isEmpty()) {
        return false
    }

    // A blank channel means any resolving store counts as present.
    if (channel.isBlank()) {
        return true
    }
    var isInMarket: Boolean = false
    // The flag stays true once set, even though return@forEach does not stop the remaining
    // iterations.
    resolveInfoList.forEach {
        if (it.activityInfo.packageName == getMarketPkgName(channel)) {
            isInMarket = true
            return@forEach
        }
    }
    return isInMarket
}

/**
 * 跳转到应用市场
 *
 * @param context Context
 * @param pkgName String
 * @param marketPkgName String
 * @param globalApp Boolean 是否强制跳转到 Google Play
 * @param onFailed 跳转失败
 */
fun jumpToAppStore(
    context: Context,
    pkgName: String = "",
    marketPkgName: String = "",
    globalApp: Boolean = false,
    onFailed: () -> Boolean = { true }
) {
    val intent = getMarketIntent(pkgName, marketPkgName, globalApp)
    // Failure covers both a null intent and startActivity returning false; onFailed decides
    // whether the generic toast appears, and the default shows it.
    if (!(intent != null && ActivityUtils.startActivity(intent))) {
        if (onFailed.invoke()) {
            ToastHelper.show(R.string.common_unable_open_app_market.getString(context))
        }
    }
}

/**
 * 跳转到华为应用市场
 *
 * @param context Context
 * @param pkgName String
 * @param globalApp Boolean
 * @param onFailed 跳转失败
 */
fun jumpToHwAppStore(
    context: Context,
    pkgName: String = "",
    globalApp: Boolean = false,
    onFailed: () -> Boolean = { true }
) {
    // The Huawei store is only a preference: if it does not resolve, getMarketIntent falls back to
    // its normal selection.
    jumpToAppStore(context, pkgName, getMarketPkgName("huawei"), globalApp, onFailed)
}
