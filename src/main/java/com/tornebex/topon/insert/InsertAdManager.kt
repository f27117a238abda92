/*
 * Keeps, per placement id, the list of interstitial loaders and a requesting flag, both in
 * process-wide maps with no locking.
 */
package com.tornebex.topon.insert

object InsertAdManager {

    /**
     * 代码位对应的插屏广告加载器
     */
    private val adLoaders by lazy { mutableMapOf<String, MutableList<InsertAdLoader>>() }

    /**
     * 代码位对应的广告位请求状态
     */
    private val requestingMap by lazy { mutableMapOf<String, Boolean>() }

    fun getLoaders(placementId: String): MutableList<InsertAdLoader> {
        // An unknown id yields a fresh list that is not stored, which is why addAdLoader puts it
        // back into the map.
        return adLoaders[placementId] ?: mutableListOf()
    }

    /**
     * Unknown ids count as not requesting.
     */
    fun isRequesting(placementId: String) = requestingMap[placementId] == true

    /**
     * 添加广告加载器
     */
    internal fun addAdLoader(placementId: String, loader: InsertAdLoader) {
        val adLoaders = getLoaders(placementId)
        if (!adLoaders.contains(loader)) {
            adLoaders.add(loader)
            this.adLoaders[placementId] = adLoaders
        }
    }

    /**
     * 移除广告加载器
     */
    internal fun removeAdLoader(placementId: String, loader: InsertAdLoader) {
        val adLoaders = getLoaders(placementId)
        if (adLoaders.contains(loader)) {
            // An emptied list stays in the map under its key.
            adLoaders.remove(loader)
        }
    }

    /**
     * 设置广告位请求状态
     */
    internal fun setRequesting(placementId: String, requesting: Boolean) {
        requestingMap[placementId] = requesting
    }
}
