/*
 * Hands each task to one shared cached thread pool, which reuses idle threads.
 */
package util

import java.util.concurrent.Executors

/**
 * Runs tasks off the main thread.
 */
object TaskRunner {
    private val executor = Executors.newCachedThreadPool()

    fun execute(task: () -> Unit) {
        executor.execute(task)
    }
}
