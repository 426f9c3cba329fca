package app.scanner

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import okhttp3.WebSocket

internal class ScanDirCoroutine(private val owner: ScanDirLauncher) {
    suspend fun CoroutineScope.run() {
        val folder = File(owner.path)
        val taskA = owner.scanner.scope?.async { scanDirFirst(folder) }
        val taskB = owner.scanner.scope?.async { scanDirSecond(folder) }
        // The names task is lazy, so it starts only at its await; a null scope throws here, while
        // the two direct scans would have come back null.
        val taskC = owner.scanner.scope?.async(start = CoroutineStart.LAZY) { scanDirNames(folder) }
            ?: throw NullPointerException()
        val names = taskC.await()
        // A non-empty name list goes to the socket scan, and the direct scan tasks are passed on,
        // not awaited.
        if (names.size != 0) {
            val status = owner.scanner.scanFile(
                owner.scanner.scanDirUrl,
                names.size,
                { },
                { socket: WebSocket? -> scanDirPaths(socket, names) },
                { _, _ -> },
                { results: List<ScanItem> -> scanDirMessage(results, taskA, taskB) }
            )
            // The done callback runs only when scanFile returns okStatus; any other status ends
            // without a callback.
            if (owner.scanner.okStatus == status) {
                owner.scanner.launchListen { scanDirDone() }
            }
            return
        }

        // No names listed: wait for both direct scans and hand their results over together
        val first = (taskA ?: throw NullPointerException()).await()
        val second = (taskB ?: throw NullPointerException()).await()
        owner.scanner.launchListen { scanDirExtra(first, second) }
    }

    private suspend fun scanDirFirst(folder: File): List<String> {
        return emptyList()
    }

    private suspend fun scanDirSecond(folder: File): List<String> {
        return emptyList()
    }

    private suspend fun scanDirNames(folder: File): List<String> {
        return emptyList()
    }

    private fun scanDirPaths(socket: WebSocket?, names: List<String>) {
    }

    private fun scanDirMessage(
        results: List<ScanItem>,
        first: Deferred<List<String>>?,
        second: Deferred<List<String>>?
    ) {
    }

    private fun scanDirExtra(a: List<String>, b: List<String>) {
    }

    private fun scanDirDone() {
    }
}
