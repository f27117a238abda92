/*
 * Parcelable value pairing a widget class with an integer widget type and an image id.
 */
package com.tornebex.battery.live.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WidgetGuideBannerResponse(
    val widgetCls: Class<*>,
    val widgetType: Int,
    val imgId: Int
) : Parcelable
