/*
 * Launches one ScanFileTask per file in the scanner scope and returns without waiting for them.
 * With a null scope, no file is sent.
 */
package app.scanner

import kotlinx.coroutines.launch
import okhttp3.WebSocket

internal class ScanFilesDispatch(
    private val socket: WebSocket?,
    private val owner: ScanFilesCoroutine
) {
    suspend fun invokeSuspend() {
        owner.owner.files.forEach { file ->
            owner.owner.scanner
                .scope?.launch { with(ScanFileTask(file, this@ScanFilesDispatch, socket)) { invokeSuspend() } }
        }
    }
}
