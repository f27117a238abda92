/*
 * Holds the settings for one interstitial placement and flattens them to a Parcel. Those settings
 * are retries and their interval, the load timeout, the preload and visibility flags, an optional
 * customization and free-form extras. The private Parcel constructor reads its arguments in the
 * same order writeToParcel writes them, which relies on Kotlin evaluating arguments left to right.
 * CREATOR only delegates to that constructor. localExtra is written last, as a count followed by
 * key/value pairs.
 */
package com.tornebex.topon.insert

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.tornebex.topon.data.CustomResponse

/**
 * ClassName: InsertAdConfig
 * <p>
 * Description: 插屏广告配置
 */
@Keep
data class InsertAdConfig(
    /** 点位的id */
    val placementId: String,
    /** 失败重试次数 */
    val retryCount: Int = 0,
    /** 失败重试间隔 */
    val retryTime: Long = 5 * 1000,
    /** 广告加载超市时间 */
    val loadTimeOut: Long = 0,
    /** 是否需要预加载广告 */
    val isPreload: Boolean = false,
    /** 广告定制 */
    val custom: CustomResponse? = null,
    val isLoadIgnoreVisible: Boolean = false,
    val isIgnoreFullAdShow: Boolean = false,
    /** 自定义数据 */
    val localExtra: MutableMap<String, Any> = mutableMapOf()
) : Parcelable {
    /**
     * Each argument consumes the next value in the parcel, so the third read is retryTime (5000 ms
     * by default) and the fourth is loadTimeOut.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else CustomResponse.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        mutableMapOf<String, Any>().apply {
            // The loop runs as many times as the count written by writeToParcel, and readValue
            // rebuilds each value using this class's class loader.
            repeat(parcel.readInt()) {
                // keys and values are stored as read, null included
                @Suppress("UNCHECKED_CAST")
                (this as MutableMap<String?, Any?>)[parcel.readString()] =
                    parcel.readValue(InsertAdConfig::class.java.classLoader)
            }
        }
    )

    /**
     * The layout is a string, an int, two longs and a preload int, then the custom block, two flag
     * ints and the extras.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placementId)
        parcel.writeInt(retryCount)
        parcel.writeLong(retryTime)
        parcel.writeLong(loadTimeOut)
        parcel.writeInt(if (isPreload) 1 else 0)
        // When custom is present, 1 is written before its own fields, and when it is null the
        // elvis branch writes only 0.
        custom?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (isLoadIgnoreVisible) 1 else 0)
        parcel.writeInt(if (isIgnoreFullAdShow) 1 else 0)
        // For example, {"a" to 1} writes 1, then "a", then 1 tagged by writeValue, and writeValue
        // throws for a value type that Parcel cannot marshal.
        parcel.writeInt(localExtra.size)
        for ((key, value) in localExtra) {
            parcel.writeString(key)
            parcel.writeValue(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<InsertAdConfig> {
        override fun createFromParcel(parcel: Parcel): InsertAdConfig {
            return InsertAdConfig(parcel)
        }

        override fun newArray(size: Int): Array<InsertAdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
