/*
 * ImageLoader passes each call here; T lets a back end take its own ImageConfig subclass.
 */
package com.welsalix.fly.http.imageloader

import image.ImageConfig

/**
 * An image loading back end: loads and clears with the settings of one [ImageConfig].
 */
interface BaseImageLoaderStrategy<T : ImageConfig> {
    fun loadImage(ctx: ImageContextWrap, config: T)

    fun clear(ctx: ImageContextWrap, config: T)
}
