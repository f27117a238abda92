/*
 * Carries the app key pair, the log switch, optional global and per-placement customizations, and
 * the direct-download switch through a Parcel. writeToParcel sets the layout, and
 * CREATOR.createFromParcel reads it back in the same order. Each nullable member is preceded by a
 * 0/1 presence int, and the list also by its size.
 */
package com.tornebex.topon.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * ClassName: TpConfig
 * <p>
 * Description: Top-On 配置对象
 */
@Keep
data class TpConfig(
    val tpId: String,
    val tpKey: String,
    val logEnabled: Boolean = false,
    val globalCustom: CustomResponse? = null,
    val placementCustoms: List<PlacementCustomResponse>? = null,
    /** 是否开启直接下载 */
    val isOpenDirectDownload: Boolean = true
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order of writes here must match createFromParcel exactly, so any added or reordered
     * field has to change on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tpId)
        dest.writeString(tpKey)
        dest.writeInt(if (logEnabled) 1 else 0)
        // The presence flag lets a null globalCustom write nothing more, and the reader checks the
        // same flag before decoding.
        if (globalCustom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            globalCustom.writeToParcel(dest, flags)
        }
        if (placementCustoms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, two placements write 1, then 2, then each element's own fields in turn.
            dest.writeInt(placementCustoms.size)
            placementCustoms.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isOpenDirectDownload) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TpConfig> {
        override fun createFromParcel(parcel: Parcel): TpConfig {
            // tpId and tpKey are non-null, so they are always written as strings, and a null here
            // means the parcel does not match this layout and !! throws.
            val tpId = parcel.readString()!!
            val tpKey = parcel.readString()!!
            val logEnabled = parcel.readInt() != 0
            val globalCustom = if (parcel.readInt() == 0) null else CustomResponse.CREATOR.createFromParcel(parcel)

            val placementCustoms: ArrayList<PlacementCustomResponse>?
            val hasPlacementCustoms = parcel.readInt() != 0
            if (!hasPlacementCustoms) {
                placementCustoms = null
            } else {
                // A size of 0 rebuilds an empty list rather than null, so an empty list and an
                // absent list round-trip as different values.
                val size = parcel.readInt()
                placementCustoms = ArrayList(size)
                repeat(size) {
                    placementCustoms.add(PlacementCustomResponse.CREATOR.createFromParcel(parcel))
                }
            }
            val isOpenDirectDownload = parcel.readInt() != 0
            return TpConfig(tpId, tpKey, logEnabled, globalCustom, placementCustoms, isOpenDirectDownload)
        }

        override fun newArray(size: Int): Array<TpConfig?> {
            return arrayOfNulls(size)
        }
    }
}
