/*
 * Keeps one global error callback that other code can ask whether an error was dealt with.
 */
package errors

/**
 * Holds the app-wide error handler: it returns true when it has handled (swallowed) the error.
 */
object ErrorHandlers {
    /**
     * A later setErrorHandler replaces the earlier handler, and nothing here unsets it.
     */
    private var errorHandler: ((Throwable) -> Boolean)? = null

    @JvmStatic
    fun setErrorHandler(handler: (Throwable) -> Boolean) {
        errorHandler = handler
    }

    /** True when the handler swallowed [error]; false with no handler set. */
    @JvmStatic
    fun handle(error: Throwable): Boolean = errorHandler?.invoke(error) ?: false
}
