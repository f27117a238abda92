/*
 * Picks the RequestManager that ties a Glide request to a lifecycle, for both the load path and
 * the clear path of the Glide strategy.
 */
package com.welsalix.fly.imageloader.glide

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.welsalix.fly.http.imageloader.ImageContextWrap

/**
 * Glide's request manager for an [ImageContextWrap]: the view's when there is one, else the
 * context's; null without a context or for a destroyed activity.
 */
object GlideRequestManagers {
    @JvmStatic
    fun of(wrap: ImageContextWrap): RequestManager? {
        val context = wrap.context ?: return null
        // Glide rejects a destroyed activity, and a finishing one is turned away too, so callers
        // skip their work.
        if (context is Activity && (context.isDestroyed || context.isFinishing)) return null
        // A view's manager follows the lifecycle of the fragment or activity that holds the view.
        return wrap.view?.let { Glide.with(it) } ?: Glide.with(context)
    }
}
