package app.scanner

import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class EicarDirScan(
    val outer: ScanDirCoroutine,
    val file: File
) {
    suspend operator fun invoke(scope: CoroutineScope): List<ApkScanResult> {
        val scanClient = this.outer.owner.scanner
        // Null mapper results are dropped and the pair lists joined; each remaining first value
        // must be a String, or the cast throws.
        return scanClient.mapParallel(ApkScanner.INSTANCE.findFiles(this.file), PathPairMapper.INSTANCE)
            .filterNotNull()
            .flatten()
            .map { it as Pair<*, *>; ApkScanResult(ScanPath(it.first as String), "Eicar", 8) }
    }
}
