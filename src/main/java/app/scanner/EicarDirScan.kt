package app.scanner

import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class EicarDirScan(
    val outer: ScanDirCoroutine,
    val file: File
) {
    suspend operator fun invoke(scope: CoroutineScope): List<ScanResult> {
        val scanClient = this.outer.outer.outer
        // Null mapper results are dropped; each remaining first value must be a String, or the
        // cast throws.
        return scanClient.mapParallel(ApkScanner.findFiles(this.file), PathPairMapper)
            .filterNotNull()
            .map { it as Pair<*, *>; ScanResult(ScanPath(it.first as String), "Eicar", 8) }
    }
}
