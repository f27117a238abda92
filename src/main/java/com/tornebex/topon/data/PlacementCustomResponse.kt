/*
 * Same parcel layout as CustomResponse, but a required placementId string is written before
 * everything else. After it come the flag for the nested CustomKeyResponse and its fields, then
 * the flag for the map, its size and its key/value strings. createFromParcel reads the parts back
 * in exactly that order, so reordering any write also requires reordering the matching read.
 */
package com.tornebex.topon.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.LinkedHashMap

@Keep
data class PlacementCustomResponse(
    val placementId: String,
    val customKeyResponse: CustomKeyResponse? = null,
    val customMap: Map<String, String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placementId)
        // Each nullable part is preceded by a flag: 0 for null, 1 for present
        if (customKeyResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customKeyResponse.writeToParcel(parcel, flags)
        }
        if (customMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customMap.size)
            customMap.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PlacementCustomResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PlacementCustomResponse {
            val placementId = parcel.readString()!!
            // Only 0 means absent; any other flag value is treated as present.
            val key = if (parcel.readInt() == 0) null else {
                CustomKeyResponse.createFromParcel(parcel)
            }
            val map = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Entries are kept exactly as read, nulls included
                LinkedHashMap<String?, String?>(size).apply {
                    repeat(size) {
                        // Kotlin evaluates arguments left to right, so the key is read before the
                        // value, matching the write order.
                        put(parcel.readString(), parcel.readString())
                    }
                }
            }
            return PlacementCustomResponse(
                placementId = placementId,
                customKeyResponse = key,
                customMap = map as Map<String, String>?
            )
        }

        /**
         * Used when a Parcel creates arrays of this type; slots start out null.
         */
        override fun newArray(size: Int): Array<PlacementCustomResponse?> = arrayOfNulls(size)
    }
}
