/*
 * This process-wide singleton keeps two maps keyed by placement id: one holds the cached ad
 * loaders for each placement, and one holds a flag for whether a request is in flight. Both maps
 * are created on first use and keep insertion order. Loaders are added without duplicates and
 * removed by mutating the stored list in place.
 */
package com.tornebex.topon.nativead

/**
 * 管理器
 */
object NativeAdManager {

    /**
     * 广告位与缓存广告的关系存储
     */
    private val adLoaders: MutableMap<String, MutableList<NativeAdLoader>> by lazy {
        linkedMapOf<String, MutableList<NativeAdLoader>>()
    }

    // 加载状态 Map<String, Boolean>
    private val requestingMap: MutableMap<String, Boolean> by lazy {
        linkedMapOf<String, Boolean>()
    }

    /**
     * 设置缓存广告
     *
     * @param placementId 广告位id
     * @param loader 广告对象
     */
    fun addLoader(placementId: String, loader: NativeAdLoader) {
        // For a placement with no entry, this is a new list that is not yet stored, so the put
        // below is what registers it.
        val loaders = getLoaders(placementId)
        if (loaders.contains(loader).not()) {
            loaders.add(loader)
            adLoaders[placementId] = loaders
        }
    }

    /**
     * 根据广告位获取缓存广告
     *
     * @param placementId 广告位id
     */
    fun getLoaders(placementId: String): MutableList<NativeAdLoader> {
        // An unknown placement gets a fresh list that is never stored, so changes made to it are
        // lost.
        return adLoaders[placementId] ?: mutableListOf()
    }

    fun isRequesting(placementId: String): Boolean {
        // This returns false both for placements never marked and for placements set to false.
        return requestingMap[placementId] == true
    }

    /**
     * 移除缓存广告
     *
     * @param placementId 广告位id
     * @param loader 广告对象
     */
    fun removeLoader(placementId: String, loader: NativeAdLoader) {
        val loaders = getLoaders(placementId)
        if (loaders.contains(loader)) {
            // The emptied list stays in the map, so getLoaders returns an empty list afterwards
            // rather than nothing.
            loaders.remove(loader)
        }
    }

    fun setRequesting(placementId: String, requesting: Boolean) {
        requestingMap[placementId] = requesting
    }

}
