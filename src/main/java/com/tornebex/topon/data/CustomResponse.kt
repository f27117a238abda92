/*
 * Bundles an optional CustomKeyResponse and an optional string map into one Parcelable.
 * writeToParcel puts an int flag before each part, then the nested object's own fields or a
 * size-prefixed key/value list. createFromParcel reads the flags and parts in the same order,
 * handing the nested object to CustomKeyResponse.CREATOR.
 */
package com.tornebex.topon.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.LinkedHashMap

@Keep
data class CustomResponse(
    val customKeyResponse: CustomKeyResponse? = null,
    val customMap: Map<String, String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable part is preceded by a flag: 0 for null, 1 for present
        if (customKeyResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // No length marker precedes the nested fields, so the reader must consume exactly the
            // nine strings CustomKeyResponse writes.
            customKeyResponse.writeToParcel(parcel, flags)
        }
        if (customMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: the map {"a"→"1","b"→"2"} is written as 1, 2, "a", "1", "b", "2".
            parcel.writeInt(customMap.size)
            customMap.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CustomResponse {
            val key = if (parcel.readInt() == 0) null else {
                CustomKeyResponse.createFromParcel(parcel)
            }
            val map = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Entries are kept exactly as read, nulls included
                LinkedHashMap<String?, String?>(size).apply {
                    repeat(size) {
                        put(parcel.readString(), parcel.readString())
                    }
                }
            }
            return CustomResponse(
                customKeyResponse = key,
                customMap = map as Map<String, String>?
            )
        }

        override fun newArray(size: Int): Array<CustomResponse?> = arrayOfNulls(size)
    }
}
