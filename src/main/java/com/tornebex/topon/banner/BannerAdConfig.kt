/*
 * Describes how one banner placement should be loaded and shown, and carries those settings across
 * Android `Parcel` boundaries through a hand-written `Parcelable`. `writeToParcel` and
 * `createFromParcel` must walk the fields in exactly the same order. The optional `custom` value
 * is marked with a presence flag, and `localExtra` is stored as a count followed by its key and
 * value pairs.
 */
package com.tornebex.topon.banner

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tornebex.topon.data.CustomResponse
import java.util.LinkedHashMap

@Keep
data class BannerAdConfig(
    val placementId: String,
    val adViewWidth: Int = 0,
    val adViewHeight: Int = 0,
    val retryCount: Int = 2,
    val retryTime: Long = 5000L,
    val isPreload: Boolean = false,
    val custom: CustomResponse? = null,
    val isHighlyAdaptive: Boolean = true,
    val isLoadIgnoreVisible: Boolean = true,
    val isHideAdWhenPageInvisible: Boolean = true,
    val localExtra: Map<String, Any?> = mutableMapOf()
) : Parcelable {

    /**
     * The write order here is a contract with `createFromParcel`. A new field needs a write and a
     * read at the same position, or every later read would shift and misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placementId)
        parcel.writeInt(adViewWidth)
        parcel.writeInt(adViewHeight)
        parcel.writeInt(retryCount)
        parcel.writeLong(retryTime)
        // Each boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isPreload) 1 else 0)
        // The writer puts 1 followed by the `CustomResponse` body, or 0 alone. The reader checks
        // that flag before it calls `CustomResponse.CREATOR`.
        custom?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (isHighlyAdaptive) 1 else 0)
        parcel.writeInt(if (isLoadIgnoreVisible) 1 else 0)
        parcel.writeInt(if (isHideAdWhenPageInvisible) 1 else 0)
        // Values go through `Parcel.writeValue`, which throws a `RuntimeException` for types it
        // cannot marshal. For example, `mapOf("a" to 1)` writes the size 1, then "a", then the
        // boxed value 1.
        localExtra.apply {
            parcel.writeInt(size)
            forEach {
                parcel.writeString(it.key)
                parcel.writeValue(it.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerAdConfig> {
        /**
         * Kotlin evaluates these arguments left to right, which reproduces the write order. The
         * non-null assertion relies on `placementId` being a non-null `String` when it was
         * written.
         */
        override fun createFromParcel(parcel: Parcel): BannerAdConfig {
            return BannerAdConfig(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CustomResponse.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().let { size ->
                    LinkedHashMap<String, Any?>(size).apply {
                        // `LinkedHashMap` keeps the order in which the pairs were read. Values are
                        // resolved with this class's class loader.
                        repeat(size) {
                            put(
                                parcel.readString()!!,
                                parcel.readValue(BannerAdConfig::class.java.classLoader)
                            )
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<BannerAdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
