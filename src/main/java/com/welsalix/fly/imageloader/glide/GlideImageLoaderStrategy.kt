/*
 * Turns an ImageConfigImpl into a Glide request and starts it, or cancels a view's request and
 * empties Glide's caches. Both methods get their RequestManager from GlideRequestManagers, so
 * nothing loads against a destroyed or finishing activity. The options are applied in a fixed
 * order, whatever order they were set in.
 */
package com.welsalix.fly.imageloader.glide

import com.bumptech.glide.Glide
import com.welsalix.fly.http.imageloader.BaseImageLoaderStrategy
import com.welsalix.fly.http.imageloader.ImageContextWrap
import util.TaskRunner

/**
 * The Glide image loader strategy.
 */
class GlideImageLoaderStrategy : BaseImageLoaderStrategy<ImageConfigImpl> {

    override fun loadImage(ctx: ImageContextWrap, config: ImageConfigImpl) {
        // A null manager means there is no context or the activity is gone, so the load is dropped
        // without error.
        val requests = GlideRequestManagers.of(ctx) ?: return
        var request = requests.load(config.url)
        if (config.isCenterCrop) request = request.centerCrop()
        if (config.isFitCenter) request = request.fitCenter()
        if (config.isCircle) request = request.circleCrop()
        // Both sizes must be positive. For example, 200 by 0 leaves Glide to size the image from
        // the view.
        if (config.width > 0 && config.height > 0) request = request.override(config.width, config.height)
        config.listener?.let { request = request.listener(it) }
        // Without an image view the request is built but never started.
        config.imageView?.let { request.into(it) }
    }

    override fun clear(ctx: ImageContextWrap, config: ImageConfigImpl) {
        val context = ctx.context ?: return
        // A destroyed activity skips only this view clear; the cache clears below still run.
        config.imageView?.let { GlideRequestManagers.of(ctx)?.clear(it) }
        if (config.isClearMemory) Glide.get(context).clearMemory()
        // Glide clears its disk cache only off the main thread.
        if (config.isClearDiskCache) TaskRunner.execute { Glide.get(context).clearDiskCache() }
    }
}
