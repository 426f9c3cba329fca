/*
 * Maps items concurrently and returns the results in the order they finish, not in input order.
 */
package app.scanner

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ParallelMapTask<T, R>(
    val items: List<T>,
    val transform: (T) -> R) {


    suspend fun run(scope: CoroutineScope): List<R?> {
        val queue = ConcurrentLinkedQueue<R?>()
        val job =
            scope.launch {
                ParallelMapLaunchTask<T,R>(this@ParallelMapTask, queue).run(this)
            }
        // join waits for every per-item child, so the queue is complete afterwards.
        job.join()
        return queue.toList()
    }
}
