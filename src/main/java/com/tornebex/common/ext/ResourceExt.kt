/*
 * Resolves bitmaps, colors, drawables, strings and string arrays from resource ids. It uses the
 * application context from Utils.getApp(), except when a context is passed for strings. The
 * id-first top-level functions forward to the receiver extensions.
 */
package com.tornebex.common.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils

/**
 * 加载 bitmap
 */
fun @receiver:DrawableRes Int.loadBitmap(
    newWidth: Int = 0,
    newHeight: Int = 0
): Bitmap? {
    val bitmap = ImageUtils.getBitmap(this)
    // Scaling happens only when both sizes are nonzero; for example, (200, 0) returns the unscaled
    // bitmap.
    return if (newWidth != 0 && newHeight != 0) {
        ImageUtils.scale(bitmap, newWidth, newHeight)
    } else {
        bitmap
    }
}

/**
 * 获取色值
 */
fun @receiver:ColorRes Int.getColor(): Int {
    return ContextCompat.getColor(Utils.getApp(), this)
}

/**
 * Without a distinct JVM name, this and the extension would both compile to a static getColor(int)
 * in the same file class and clash.
 */
@JvmName("getColorById")
fun getColor(@ColorRes id: Int): Int = id.getColor()

/**
 * 获取 Drawable
 */
fun getDrawable(@DrawableRes drawableId: Int): Drawable? {
    return ContextCompat.getDrawable(Utils.getApp(), drawableId)
}

/**
 * 获取 string
 */
fun @receiver:StringRes Int.getString(
    context: Context? = null,
    vararg formatArgs: Any
): String {
    // A supplied context takes precedence over the application context. Without format args, the
    // plain getString overload is used, so the text is returned without formatting.
    return if (context == null) {
        if (formatArgs.isNotEmpty()) {
            Utils.getApp().getString(this, *formatArgs)
        } else {
            Utils.getApp().getString(this)
        }
    } else {
        if (formatArgs.isNotEmpty()) {
            context.getString(this, *formatArgs)
        } else {
            context.getString(this)
        }
    }
}

/**
 * Renamed for the same reason as getColorById: both forms would share one static JVM signature.
 */
@JvmName("getStringById")
fun getString(@StringRes id: Int, context: Context? = null, vararg formatArgs: Any): String =
    id.getString(context, *formatArgs)

/**
 * 获取 string 数组
 */
fun @receiver:ArrayRes Int.getStringArray(): Array<String> {
    return Utils.getApp().resources.getStringArray(this)
}
