/*
 * Carries nine string fields as a Parcelable so they can be passed through a Parcel. writeToParcel
 * writes the fields in constructor order, and CREATOR reads them back by position in that same
 * order. The two lists must therefore change together. Every field defaults to an empty string
 * rather than null.
 */
package com.tornebex.topon.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CustomKeyResponse(
    val user_id: String = "",
    val channel: String = "",
    val sub_channel: String = "",
    val age: String = "",
    val gender: String = "",
    val iap_amount: String = "",
    val iap_currency: String = "",
    val iap_time: String = "",
    val segment_id: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The parcel holds no field names, so this order must match the positional arguments in
     * createFromParcel; swapping two lines would silently swap the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_id)
        parcel.writeString(channel)
        parcel.writeString(sub_channel)
        parcel.writeString(age)
        parcel.writeString(gender)
        parcel.writeString(iap_amount)
        parcel.writeString(iap_currency)
        parcel.writeString(iap_time)
        parcel.writeString(segment_id)
    }

    companion object CREATOR : Parcelable.Creator<CustomKeyResponse> {
        override fun createFromParcel(parcel: Parcel): CustomKeyResponse {
            return CustomKeyResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CustomKeyResponse?> = arrayOfNulls(size)
    }
}
