package app.scanner

import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class ScanFileCoroutine(
    val outer: FileScanAction,
    val file: File
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Hands this file to runOnIo as a HashCallback, five outer levels up.
        this.outer.outer.outer.outer.outer.runOnIo(HashCallback(this))
    }
}
