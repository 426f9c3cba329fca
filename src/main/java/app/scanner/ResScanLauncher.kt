/*
 * Starts one ResFileScan coroutine per valid file in the scanner's scope, all sharing the same
 * WebSocket.
 */
package app.scanner

import java.io.File
import kotlinx.coroutines.launch
import okhttp3.WebSocket

internal class ResScanLauncher(
    val outer: ScanDirCoroutine,
    val validFiles: List<File>
) {
    suspend operator fun invoke(socket: WebSocket?) {
        for (file in this.validFiles) {
            val scope = this.outer.owner.scanner.scope
            // With no scanner scope the file is skipped; launched scans are not awaited.
            if (scope != null) {
                scope.launch {
                    ResFileScan(
                        file,
                        this@ResScanLauncher,
                        socket
                    ).invoke(this)
                }
            }
        }
    }
}
