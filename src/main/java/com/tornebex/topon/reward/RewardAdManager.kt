/*
 * Process-wide registry that groups RewardAdLoader instances by placement id and records, per
 * placement, whether a request is in progress.
 */
package com.tornebex.topon.reward

/**
 * Reward 广告统一管理器
 */
object RewardAdManager {

    private val adLoaders: MutableMap<String, MutableList<RewardAdLoader>> by lazy { mutableMapOf() }

    private val requestingMap: MutableMap<String, Boolean> by lazy { mutableMapOf() }

    fun addLoader(placementId: String, loader: RewardAdLoader) {
        // For an unknown id, findLoaders returns a new empty list, so the put below is what
        // registers it; duplicates are skipped.
        val loaders = findLoaders(placementId)
        if (!loaders.contains(loader)) {
            loaders.add(loader)
            adLoaders[placementId] = loaders
        }
    }

    fun removeLoader(placementId: String, loader: RewardAdLoader) {
        // Lists that become empty stay in the map.
        val loaders = findLoaders(placementId)
        if (loaders.contains(loader)) {
            loaders.remove(loader)
        }
    }

    fun findLoaders(placementId: String) = adLoaders[placementId] ?: mutableListOf()

    /**
     * An id never set counts as not requesting.
     */
    fun isRequesting(placementId: String) = requestingMap[placementId] ?: false

    fun setRequesting(placementId: String, isRequesting: Boolean) {
        requestingMap[placementId] = isRequesting
    }
}
