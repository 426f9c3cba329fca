/*
 * Starts one coroutine per item, and each one adds its transformed value to the shared queue.
 */
package app.scanner

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ParallelMapLaunchTask<T, R>(
    val parent: ParallelMapTask<T, R>,
    val queue: ConcurrentLinkedQueue<R?>
) {


    fun run(scope: CoroutineScope) {
        for (item in parent.items) {
            // These coroutines run on Dispatchers.Default but stay children of the given scope, so
            // waiting on that scope's job waits for all of them.
            scope.launch(Dispatchers.Default) {
                ParallelMapChildTask(this@ParallelMapLaunchTask,item).run()
            }
        }
    }

}
