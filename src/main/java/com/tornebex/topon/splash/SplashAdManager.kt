/*
 * Process-wide registry that tracks, for each placement ID, whether a request is in flight and
 * which loaders are attached.
 */
package com.tornebex.topon.splash

object SplashAdManager {

    private val requestingMap by lazy { mutableMapOf<String, Boolean>() }  // 广告位对应是否正在请求广告
    private val adLoaders by lazy { mutableMapOf<String, MutableList<SplashAdLoader>>() }  // 广告位对应广告加载器

    fun addLoader(placementId: String, loader: SplashAdLoader) {
        val list = getLoaders(placementId)

        if (!list.contains(loader)) {
            list.add(loader)

            adLoaders[placementId] = list
        }
    }

    /**
     * For an unknown ID this returns a new list that stays out of the map until addLoader stores
     * it.
     */
    fun getLoaders(placementId: String) = adLoaders[placementId] ?: mutableListOf()

    /**
     * A missing entry reads as not requesting.
     */
    fun isRequesting(placementId: String) = requestingMap[placementId] == true

    fun removeLoader(placementId: String, loader: SplashAdLoader) {
        val list = getLoaders(placementId)

        if (list.contains(loader)) list.remove(loader)
    }

    fun setRequesting(placementId: String, requesting: Boolean) {
        requestingMap[placementId] = requesting
    }
}
