/*
 * Bridges Glide's RequestListener to a GlideCallback: failures are passed over, and successes
 * forward all five arguments to the callback's listener when one was set.
 */
package callback

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Passes a load's result to its [GlideCallback]; Glide still sets the resource on the target.
 */
class GlideRequestListener<T>(private val callback: GlideCallback<T>) : RequestListener<T> {

    /**
     * Returning false leaves the failure to Glide, so the target's own failure handling still
     * runs.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(
        resource: T & Any,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // With no listener set, the safe call does nothing and the load completes as usual.
        callback.onResourceReady?.invoke(resource, model, target, dataSource, isFirstResource)
        return false
    }
}
