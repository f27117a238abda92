/*
 * Describes how to load a reward ad for one placement and carries those settings between Android
 * components as a Parcelable. writeToParcel stores the fields in a fixed order, and ParcelCreator
 * reads them back in exactly that order, so both must change together. Booleans travel as ints,
 * and the nullable custom field is preceded by a presence flag.
 */
package com.tornebex.topon.reward

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tornebex.topon.data.CustomResponse

@Keep
data class RewardAdConfig(
    val placementId: String,
    val retryCount: Int=0,
    val retryTime: Long=0,
    val userId: String = "",
    val loadTimeOut: Long = 0,
    val customData: String = "",
    val isPreload: Boolean = false,
    val custom: CustomResponse? = null,
    val isLoadIgnoreVisible: Boolean = false
) : Parcelable {

    private class ParcelCreator : Parcelable.Creator<RewardAdConfig> {
        override fun createFromParcel(parcel: Parcel): RewardAdConfig {
            // The string reads use !! because the matching writes come from non-nullable
            // properties.
            return RewardAdConfig(
                placementId = parcel.readString()!!,
                retryCount = parcel.readInt(),
                retryTime = parcel.readLong(),
                userId = parcel.readString()!!,
                loadTimeOut = parcel.readLong(),
                customData = parcel.readString()!!,
                isPreload = parcel.readInt() != 0,
                custom = if (parcel.readInt() == 0) null else CustomResponse.CREATOR.createFromParcel(
                    parcel
                ),
                isLoadIgnoreVisible = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RewardAdConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(placementId)
        out.writeInt(retryCount)
        out.writeLong(retryTime)
        out.writeString(userId)
        out.writeLong(loadTimeOut)
        out.writeString(customData)
        out.writeInt(if (isPreload) 1 else 0)
        // Flag 0 means null and nothing follows, while flag 1 is followed by the CustomResponse's
        // own parcel data.
        if (custom == null) out.writeInt(0) else {
            out.writeInt(1)
            custom.writeToParcel(out, flags)
        }
        out.writeInt(if (isLoadIgnoreVisible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardAdConfig> = ParcelCreator()
    }
}
