package com.welsalix.fly.imageloader.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import image.ImageConfig

/**
 * The Glide strategy's settings for one load ([url] into [imageView]) or one clear; made with
 * `ImageConfigImpl.t.f(url)...e()`.
 */
class ImageConfigImpl private constructor(builder: Builder) : ImageConfig() {
    val url: Any? = builder.url
    val imageView: ImageView? = builder.imageView
    val listener: RequestListener<Drawable>? = builder.listener
    val isCircle = builder.isCircle
    val isCenterCrop = builder.isCenterCrop
    val isFitCenter = builder.isFitCenter
    val width = builder.width
    val height = builder.height
    val isClearMemory = builder.isClearMemory
    val isClearDiskCache = builder.isClearDiskCache

    class Builder internal constructor(internal val url: Any?) {
        internal var imageView: ImageView? = null
        internal var listener: RequestListener<Drawable>? = null
        internal var isCircle = false
        internal var isCenterCrop = false
        internal var isFitCenter = false
        internal var width = 0
        internal var height = 0
        internal var isClearMemory = false
        internal var isClearDiskCache = false

        /** Request listener. */
        fun a(listener: RequestListener<Drawable>) = apply { this.listener = listener }

        /** Target view. */
        fun O(imageView: ImageView) = apply { this.imageView = imageView }

        /** Circle crop. */
        fun h() = apply { isCircle = true }

        /** Center crop. */
        fun k() = apply { isCenterCrop = true }

        /** Fit center. */
        fun f() = apply { isFitCenter = true }

        /** Override size; sizes of 0 or less are ignored. */
        fun U(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        /** Clear the memory cache (in a clear). */
        fun j() = apply { isClearMemory = true }

        /** Clear the disk cache (in a clear). */
        fun i() = apply { isClearDiskCache = true }

        /** Build. */
        fun e() = ImageConfigImpl(this)
    }

    companion object t {
        /** A builder for loading [url]. */
        @JvmStatic
        fun f(url: Any?) = Builder(url)
    }
}
