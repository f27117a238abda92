package com.tornebex.battery.live.utils

import com.tornebex.topon.reward.RewardAdCallbacks

/**
 * No-op setup: the passed RewardAdCallbacks is left untouched.
 */
internal object EmptyRewardAdSetup : (RewardAdCallbacks) -> Unit {
    override fun invoke(callbacks: RewardAdCallbacks) {
    }
}
