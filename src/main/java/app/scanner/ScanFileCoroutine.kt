package app.scanner

import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

internal class ScanFileCoroutine(
    val outer: FileScanAction,
    val file: File
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Hands this file to runOnIo as a FileReceivedCallback, through the folder scan's client.
        this.outer.owner.outer.owner.scanner.runOnIo(FileReceivedCallback(this))
    }

    /**
     * Blocks the walking thread until invoke completes in context; FileScanAction calls it.
     */
    fun runBlocking(context: CoroutineContext) = kotlinx.coroutines.runBlocking(context) { invoke(this) }
}
