/*
 * Scans an explicit file list. An empty list reports an empty result to the file listener at once.
 * Otherwise the local APK check runs first, then scanFile streams each file over the socket, and
 * ScanFilesCollect receives the server results together with the local list.
 */
package app.scanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import message.ScanTarget
import okhttp3.WebSocket
import okio.ByteString

internal class ScanFilesCoroutine(val owner: ScanFilesSuspend) {

    suspend fun CoroutineScope.invokeSuspend() {
        if (owner.files.size == 0) {
            // Returning early means scanFile never opens a socket for zero files. If fileListener
            // is null, nothing is reported.
            owner.scanner.fileListener?.onResults(emptyList())
            return
        }

        // The local Eicar check finishes before the files go to the server
        val list = owner.scope.async { with(ScanFilesFilter(this@ScanFilesCoroutine)) { invokeSuspend() } }.await()
        // The reply count passed is files.size, so it counts every file, not only the APKs checked
        // locally.
        val status = owner.scanner.scanFile(
            owner.scanner.scanDirUrl,
            owner.files.size,
            { bytes: ByteString -> PackageResultMapper.INSTANCE.invoke(ScanTarget.parseFrom(bytes.toByteArray())) },
            { socket: WebSocket? -> ScanFilesDispatch(socket, this@ScanFilesCoroutine).invokeSuspend() },
            NoOpResultCallback.INSTANCE::ignoreResult,
            { results: List<ApkScanResult> -> ScanFilesCollect(this@ScanFilesCoroutine, results, list).invokeSuspend() }
        )
        // The error callback runs only for notOkStatus.
        if (owner.scanner.notOkStatus == status) {
            owner.scanner.launchListen { scanFilesFailed() }
        }
    }

    private fun scanFilesFailed() {
        FilesScanErrorTask(this).publishError()
    }
}
