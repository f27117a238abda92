/*
 * Carries the options of one Glide load or clear from the caller to GlideImageLoaderStrategy. The
 * builder collects them in mutable internal fields, and build() copies each into a read-only
 * property, so later changes to the builder leave a built config unchanged. Every option is a flag
 * or a value, so setting it twice has no further effect, and the strategy applies them in its own
 * order.
 */
package com.welsalix.fly.imageloader.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import image.ImageConfig

/**
 * The Glide strategy's settings for one load ([url] into [imageView]) or one clear; made with
 * `ImageConfigImpl.builder(url)...build()`.
 */
class ImageConfigImpl private constructor(builder: Builder) : ImageConfig() {
    /**
     * This can be any model Glide's load accepts. It is passed to Glide untouched.
     */
    val url: Any? = builder.url
    val imageView: ImageView? = builder.imageView
    val listener: RequestListener<Drawable>? = builder.listener
    val isCircle = builder.isCircle
    val isCenterCrop = builder.isCenterCrop
    val isFitCenter = builder.isFitCenter
    /**
     * Zero, the default, means no size override; the strategy overrides only when both sizes are
     * positive.
     */
    val width = builder.width
    val height = builder.height
    /**
     * Only clear reads these two flags; a load ignores them.
     */
    val isClearMemory = builder.isClearMemory
    val isClearDiskCache = builder.isClearDiskCache

    /**
     * The constructor is internal, so code outside the module gets a builder only through
     * builder(url).
     */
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
        fun listener(listener: RequestListener<Drawable>) = apply { this.listener = listener }

        /** Target view. */
        fun imageView(imageView: ImageView) = apply { this.imageView = imageView }

        /** Circle crop. */
        fun circleCrop() = apply { isCircle = true }

        /** Center crop. */
        fun centerCrop() = apply { isCenterCrop = true }

        /** Fit center. */
        fun fitCenter() = apply { isFitCenter = true }

        /** Override size; sizes of 0 or less are ignored. */
        fun override(width: Int, height: Int) = apply {
            // Values are stored as given. A negative or zero size fails the strategy's positive
            // check, so no override happens.
            this.width = width
            this.height = height
        }

        /** Clear the memory cache (in a clear). */
        fun clearMemory() = apply { isClearMemory = true }

        /** Clear the disk cache (in a clear). */
        fun clearDiskCache() = apply { isClearDiskCache = true }

        /** Build. */
        fun build() = ImageConfigImpl(this)
    }

    companion object {
        /** A builder for loading [url]. */
        @JvmStatic
        fun builder(url: Any?) = Builder(url)
    }
}
