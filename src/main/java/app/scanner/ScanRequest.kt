/*
 * Lists files under file through findFilesByRule with a FileScanAction.
 */
package app.scanner

import java.io.File

internal class ScanRequest(
    val outer: ScanDirCoroutine,
    val file: File
) {
    suspend operator fun invoke(): List<File> {
        return ApkScanner.INSTANCE.findFilesByRule(this.file, FileScanAction(this))
    }
}
