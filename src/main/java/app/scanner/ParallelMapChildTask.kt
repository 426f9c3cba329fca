/*
 * Applies the parent's transform to one item and queues the result.
 */
package app.scanner

internal class ParallelMapChildTask<T, R>(
    private val parent: ParallelMapLaunchTask<T,R>,
    private val item: T
) {
    fun run(){
        parent.queue.add(parent.parent.transform(item))
    }
}
