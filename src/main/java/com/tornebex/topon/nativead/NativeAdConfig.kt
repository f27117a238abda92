/*
 * NativeAdLoader hands the placement and retry settings to BaseAdLoader, the size, mute, dislike
 * and border settings to the SDK as local extras, and backgroundColor to the default renderer;
 * isPreload decides whether a reload starts after a close.
 */
package com.tornebex.topon.nativead

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.tornebex.topon.data.CustomResponse
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NativeAdConfig(
    val placementId: String,  // 广告位ID
    val viewWidth: Int = 0,  // 广告宽度
    val viewHeight: Int = 0,  // 广告高度
    val adIsMute: Boolean = false,  // 是否静音
    val hasDislike: Boolean = false,  // 是否有不喜欢按钮
    val hasBorder: Boolean = false,  // 是否有边框
    @ColorInt val backgroundColor: Int? = null,  // 广告背景色
    val retryCount: Int = 0,  // 广告重试次数
    val retryTime: Long = 0L,  // 广告重试间隔
    val loadTimeOut: Long = 0L,  // 广告加载超时时长
    val isPreload: Boolean = false,  // 展示后是否预加载
    val custom: CustomResponse? = null,  // 自定义数据
    val isLoadIgnoreVisible: Boolean = false,  // 加载时是否忽略页面可见状态
) : Parcelable
