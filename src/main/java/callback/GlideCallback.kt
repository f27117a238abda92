/*
 * Collects two optional lambdas that the loading code reads back: optionsBlock configures the
 * ImageConfigImpl builder, and GlideRequestListener invokes onResourceReady when a load succeeds.
 */
package callback

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.welsalix.fly.imageloader.glide.ImageConfigImpl

/**
 * What a caller adds to one image load: options for its ImageConfigImpl builder and a listener
 * for the loaded resource.
 */
class GlideCallback<T> {
    var optionsBlock: (ImageConfigImpl.Builder.() -> Unit)? = null
        private set
    internal var onResourceReady: ((T, Any, Target<T>?, DataSource, Boolean) -> Unit)? = null
        private set

    /**
     * A later call replaces the earlier block rather than adding to it.
     */
    fun options(block: ImageConfigImpl.Builder.() -> Unit) {
        optionsBlock = block
    }

    /** Called with (resource, model, target, dataSource, isFirstResource) once loaded. */
    fun listener(block: (T, Any, Target<T>?, DataSource, Boolean) -> Unit) {
        onResourceReady = block
    }
}
