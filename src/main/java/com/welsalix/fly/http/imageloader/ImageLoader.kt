/*
 * A single app-wide switch point between image callers and the chosen back end.
 */
package com.welsalix.fly.http.imageloader

import image.ImageConfig

/**
 * Loads and clears images through the strategy the app's ConfigModule set
 * (BaseFlyApplication hands it on); with none set nothing is loaded.
 */
object ImageLoader {
    var strategy: BaseImageLoaderStrategy<*>? = null

    /**
     * The cast is unchecked, so a config of a subclass the strategy does not take fails only
     * inside the strategy's method.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ImageConfig> loadImage(ctx: ImageContextWrap, config: T) {
        (strategy as BaseImageLoaderStrategy<T>?)?.loadImage(ctx, config)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ImageConfig> clear(ctx: ImageContextWrap, config: T) {
        (strategy as BaseImageLoaderStrategy<T>?)?.clear(ctx, config)
    }
}
