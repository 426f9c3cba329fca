package app.scanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.WebSocket

internal class ScanFilesCoroutine(val owner: ScanFilesSuspend) {

    suspend fun CoroutineScope.invokeSuspend() {
        // An empty file list reports empty results at once and opens no socket.
        if (owner.files.size == 0) {
            owner.scanner.fileListener?.onResults(emptyList())
            return
        }

        // The local Eicar check finishes before the files go to the server
        val list = owner.scope.async { with(ScanFilesFilter(this@ScanFilesCoroutine)) { invokeSuspend() } }.await()
        // The count passed is every file, not just the APK files checked locally.
        val status = owner.scanner.scanFile(
            owner.scanner.scanDirUrl,
            owner.files.size,
            { },
            { socket: WebSocket? -> ScanFilesDispatch(socket, this@ScanFilesCoroutine).invokeSuspend() },
            { _, _ -> },
            { results: List<ScanItem> -> ScanFilesCollect(this@ScanFilesCoroutine, list, results).invokeSuspend() }
        )
        // The done callback runs only for okStatus.
        if (owner.scanner.okStatus == status) {
            owner.scanner.launchListen { scanFilesDone() }
        }
    }

    private fun scanFilesDone() {
    }
}
