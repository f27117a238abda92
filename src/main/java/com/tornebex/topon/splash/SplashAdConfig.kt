/*
 * Carries the settings for one splash placement and makes them Parcelable by hand. writeToParcel
 * and createFromParcel must walk the fields in the same order with the same types, because the
 * parcel holds no field names; adding or moving a field means changing both. The nullable custom
 * data is preceded by a 0/1 flag, and localExtra goes out as a count followed by key and value
 * pairs.
 */
package com.tornebex.topon.splash

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.anythink.core.api.ATMediationRequestInfo
import com.tornebex.topon.data.CustomResponse
import adconfig.AdConfig

@Keep
@AdConfig
data class SplashAdConfig(
    val placementId: String,  // 广告位ID
    val adViewWidth: Int = 0,  // 广告宽度
    val adViewHeight: Int = 0,  // 广告高度
    val retryCount: Int = 0,  // 广告重试次数
    val retryTime: Long = 0L,  // 广告重试间隔
    val loadTimeOut: Long = 5000L,  // 广告加载超时时长 (默认5秒)
    val showTimeOut: Long = 5500L,  // 广告展示超时时长 (默认5.5秒)
    val isPreload: Boolean = false,  // 是否预加载
    val custom: CustomResponse? = null,  // 自定义数据
    val isLoadIgnoreVisible: Boolean = false,  // 加载时是否忽略页面可见状态
    val isIgnoreFullAdShow: Boolean = false,  // 是否忽略正在展示的全屏广告
    val atRequestInfo: ATMediationRequestInfo? = null,  // topon自定义请求信息
    val localExtra: Map<String, Any?> = mutableMapOf(),  // 本地额外信息
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(placementId)
        out.writeInt(adViewWidth)
        out.writeInt(adViewHeight)
        out.writeInt(retryCount)
        out.writeLong(retryTime)
        out.writeLong(loadTimeOut)
        out.writeLong(showTimeOut)
        // Booleans travel as ints, and the reader treats any nonzero value as true.
        out.writeInt(if (isPreload) 1 else 0)
        // 先写入是否为空的标记, 再写入内容
        if (custom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // CustomResponse writes its own fields inline here, and its CREATOR reads them back
            // from this same position.
            custom.writeToParcel(out, flags)
        }
        out.writeInt(if (isLoadIgnoreVisible) 1 else 0)
        out.writeInt(if (isIgnoreFullAdShow) 1 else 0)
        // writeValue records a type tag with the value, so readValue can rebuild it, null
        // included, with this class's loader.
        out.writeValue(atRequestInfo)
        // The count comes first so the reader knows how many pairs follow; two entries write 2,
        // then key1, value1, key2, value2.
        out.writeInt(localExtra.size)
        localExtra.forEach { (key, value) ->
            out.writeString(key)
            out.writeValue(value)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<SplashAdConfig> {

        override fun createFromParcel(parcel: Parcel): SplashAdConfig {
            // The double-bang throws if the stored string comes back null.
            val placementId = parcel.readString()!!
            val adViewWidth = parcel.readInt()
            val adViewHeight = parcel.readInt()
            val retryCount = parcel.readInt()
            val retryTime = parcel.readLong()
            val loadTimeOut = parcel.readLong()
            val showTimeOut = parcel.readLong()
            val isPreload = parcel.readInt() != 0
            val custom = if (parcel.readInt() == 0) null else CustomResponse.CREATOR.createFromParcel(parcel)
            val isLoadIgnoreVisible = parcel.readInt() != 0
            val isIgnoreFullAdShow = parcel.readInt() != 0
            val atRequestInfo = parcel.readValue(SplashAdConfig::class.java.classLoader) as ATMediationRequestInfo?
            val localExtraSize = parcel.readInt()
            // LinkedHashMap keeps the keys in the order they were written.
            val localExtra = LinkedHashMap<String, Any?>(localExtraSize)

            repeat(localExtraSize) {
                localExtra[parcel.readString()!!] = parcel.readValue(SplashAdConfig::class.java.classLoader)
            }

            return SplashAdConfig(
                placementId = placementId,
                adViewWidth = adViewWidth,
                adViewHeight = adViewHeight,
                retryCount = retryCount,
                retryTime = retryTime,
                loadTimeOut = loadTimeOut,
                showTimeOut = showTimeOut,
                isPreload = isPreload,
                custom = custom,
                isLoadIgnoreVisible = isLoadIgnoreVisible,
                isIgnoreFullAdShow = isIgnoreFullAdShow,
                atRequestInfo = atRequestInfo,
                localExtra = localExtra
            )
        }

        override fun newArray(size: Int): Array<SplashAdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
