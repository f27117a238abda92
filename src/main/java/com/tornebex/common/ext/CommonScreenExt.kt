package com.tornebex.common.ext

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.roundToInt

/**
 * 应用屏幕宽度
 */
val appScreenWidth by lazy { ScreenUtils.getAppScreenWidth() }

/**
 * 应用屏幕高度
 */
val appScreenHeight by lazy { ScreenUtils.getAppScreenHeight() }

/**
 * 屏幕宽度
 */
val screenWidth by lazy { ScreenUtils.getScreenWidth() }

/**
 * 屏幕高度
 */
val screenHeight by lazy { ScreenUtils.getScreenHeight() }

/**
 * 获取状态栏高度
 */
val Context.statusBarHeight: Int
    get() = ImmersionBar.getStatusBarHeight(this)

/**
 * 屏幕适配
 *
 * 按设计稿宽375缩放后，获取该值(单位dp)的px数量
 *
 * @receiver Float 设计稿上的尺寸
 * @return Int 计算后的px数
 */
fun Float.adaptPx(): Int {
    // The scaled result is still treated as dp, so this is scaling followed by conversion, not a
    // direct px value.
    val newValue = this.scaleToScreenWidth()
    return SizeUtils.dp2px(newValue)
}

/**
 * 屏幕适配
 *
 * 按设计稿宽375缩放后，获取该值(单位dp)的px数量
 *
 * @receiver Int 设计稿上的尺寸
 * @return Int 计算后的px数
 */
fun Int.adaptPx() = this.toFloat().adaptPx()

/**
 * 按照比例缩放
 *
 * @receiver Float 需要缩放的数值
 * @return Float 按照当前应用屏幕宽度与设计稿宽375的比例，缩放后的大小
 */
fun Float.scaleToScreenWidth(): Float {
    // Float division avoids truncation; on a 750-px-wide app screen, 10f becomes 750 / 375 * 10 =
    // 20f.
    return appScreenWidth.toFloat() / 375 * this
}

/**
 * 屏幕适配
 *
 * 按照比例缩放(四舍五入为Int类型，避免部分控件出现屏幕适配问题)
 *
 * @receiver Int 需要缩放的数值
 * @return Int 按照当前屏幕与设计稿比例，缩放后的大小
 */
fun Int.adaptPxToInt(): Int {
    // Rounds to nearest, so 10 on a 390-px width gives 10.4, which becomes 10; a value of 10.6
    // would become 11.
    return this.toFloat().scaleToScreenWidth().roundToInt()
}

/**
 * 将dp转化为px
 *
 * @receiver Float
 * @return Int
 */
fun Float.dpToPx(): Int {
    return SizeUtils.dp2px(this)
}

/**
 * 将dp转化为px
 *
 * @receiver Int dp
 * @return Int px
 */
fun Int.dpToPx(): Int {
    return this.toFloat().dpToPx()
}
