/*
 * Bundles what a strategy needs to bind one load.
 */
package com.welsalix.fly.http.imageloader

import android.content.Context
import android.view.View

/**
 * What an image load is tied to: a view (its lifecycle ends the load) or only a context.
 */
class ImageContextWrap(val context: Context?, val view: View? = null)

/**
 * A wrap with only the context and no view.
 */
val Context.imgCtxWrap: ImageContextWrap
    get() = ImageContextWrap(this)

/**
 * Takes the view's own context.
 */
val View.imgCtxWrap: ImageContextWrap
    get() = ImageContextWrap(context, this)
