/*
 * Acts as a process-wide registry, keyed by placement id, of live banner loaders and of whether
 * that placement has a request in flight.
 */
package com.tornebex.topon.banner

object BannerAdManager {

    private val adLoaders: MutableMap<String, MutableList<BannerAdLoader>> by lazy { mutableMapOf() }
    private val requestingMap: MutableMap<String, Boolean> by lazy { mutableMapOf() }

    /**
     * For an unknown id, this returns a new empty list that is not stored, so changes to that list
     * are lost.
     */
    fun getLoaders(placementId: String): MutableList<BannerAdLoader> {
        return adLoaders[placementId] ?: mutableListOf()
    }

    /**
     * This stores the list, so later calls see it. The `contains` check uses equality, which makes
     * adding the same loader twice a no-op.
     */
    fun addLoader(placementId: String, adLoader: BannerAdLoader) {
        val loaders = getLoaders(placementId)
        if (!loaders.contains(adLoader)) {
            loaders.add(adLoader)
            adLoaders[placementId] = loaders
        }
    }

    /**
     * A list that becomes empty stays mapped under its id.
     */
    fun removeLoader(placementId: String, adLoader: BannerAdLoader) {
        val loaders = getLoaders(placementId)
        if (loaders.contains(adLoader)) {
            loaders.remove(adLoader)
        }
    }

    /**
     * An id that has never been set reads as not requesting.
     */
    fun isRequesting(placementId: String): Boolean {
        return requestingMap[placementId] ?: false
    }

    fun setRequesting(placementId: String, isRequesting: Boolean) {
        requestingMap[placementId] = isRequesting
    }

}
