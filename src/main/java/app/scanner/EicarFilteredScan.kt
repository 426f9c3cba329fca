/*
 * Maps files from findFilesByLimit in parallel to path/flag pairs and turns each flagged path into
 * an Eicar ApkScanResult.
 */
package app.scanner

import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class EicarFilteredScan(
    val outer: ScanDirCoroutine,
    val file: File
) {
    /**
     * Items must be String/Boolean pairs, or the casts throw.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<ApkScanResult> {
        val scanClient = this.outer.owner.scanner
        // Keeps only the paths whose check flag is set
        return scanClient.mapParallel(ApkScanner.INSTANCE.findFilesByLimit(this.file, 69), PathCheckPairMapper.INSTANCE)
            .filter { (it as Pair<*, *>).second as Boolean }
            .map { ApkScanResult(ScanPath((it as Pair<*, *>).first as String), "Eicar", 8) }
    }
}
