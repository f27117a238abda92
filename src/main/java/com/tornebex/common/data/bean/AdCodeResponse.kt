package com.tornebex.common.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * TopOn placement codes as stored in AppPrefs.adConfig.
 */
@Parcelize
data class AdCodeResponse(
    val splashAdCode: String = "",
    val insertAdCode: String = "",
    val rewardAdCode: String = "",
    val coinNativeAdCode: String = "",
    val otherNativeAdCode: String = "",
    val exitNativeAdCode: String = "",
    val tbCouponRewardAdCode: String = ""
) : Parcelable
