/*
 * Holds an optional Drawable and a needCache flag, defaulting to null and false.
 */
package com.tornebex.common.ext

import android.graphics.drawable.Drawable

class DrawableResult(
    val drawable: Drawable? = null,
    val needCache: Boolean = false
)
