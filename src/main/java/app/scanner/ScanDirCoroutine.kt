/*
 * Runs one directory scan. Two direct scans of the folder start at once in the scanner's scope,
 * while a lazy listing picks which files to send. A non-empty listing goes through scanFile's
 * socket round trip; an empty one hands both direct results to scanDirExtra through launchListen.
 */
package app.scanner

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import message.ScanTarget
import okhttp3.WebSocket
import okio.ByteString

internal class ScanDirCoroutine(val owner: ScanDirLauncher) {
    suspend fun CoroutineScope.run() {
        val folder = File(owner.path)
        val taskA = owner.scanner.scope?.async { scanDirZipFiles(folder) }
        val taskB = owner.scanner.scope?.async { scanDirSmallFiles(folder) }
        // LAZY means the listing starts only at the await below. If the scanner has no scope, all
        // three tasks are null and this line throws, so the later null checks on taskA and taskB
        // are reached only with a scope.
        val taskC = owner.scanner.scope?.async(start = CoroutineStart.LAZY) { scanDirNames(folder) }
            ?: throw NullPointerException()
        val names = taskC.await()
        if (names.size != 0) {
            // scanFile gets the URL, the expected reply count (names.size), a parser that builds a
            // ScanTarget from each binary reply, a sender that streams the names, a no-op callback
            // and a result handler. The still-running direct scans go to that handler as
            // Deferreds, so it can combine them with the server results.
            val status = owner.scanner.scanFile(
                owner.scanner.scanDirUrl,
                names.size,
                { bytes: ByteString -> ApkResultMapper.INSTANCE.invoke(ScanTarget.parseFrom(bytes.toByteArray())) },
                { socket: WebSocket? -> scanDirPaths(socket, names) },
                NoOpScanCallback.INSTANCE::ignoreResult,
                { results: List<ApkScanResult> -> scanDirMessage(results, taskA, taskB) }
            )
            // The error callback runs only when scanFile returns notOkStatus; the results were
            // already handed over on okStatus.
            if (owner.scanner.notOkStatus == status) {
                owner.scanner.launchListen { scanDirFailed() }
            }
            // Returning here skips the fallback below, so on this path taskA and taskB are left to
            // scanDirMessage's handler.
            return
        }

        // No names listed: wait for both direct scans and hand their results over together
        val first = (taskA ?: throw NullPointerException()).await()
        val second = (taskB ?: throw NullPointerException()).await()
        owner.scanner.launchListen { scanDirExtra(first, second) }
    }

    private suspend fun CoroutineScope.scanDirZipFiles(folder: File): List<ApkScanResult> {
        return EicarDirScan(this@ScanDirCoroutine, folder)(this)
    }

    private suspend fun CoroutineScope.scanDirSmallFiles(folder: File): List<ApkScanResult> {
        return EicarFilteredScan(this@ScanDirCoroutine, folder)(this)
    }

    private suspend fun scanDirNames(folder: File): List<File> {
        return ScanRequest(this, folder)()
    }

    private suspend fun scanDirPaths(socket: WebSocket?, names: List<File>) {
        ResScanLauncher(this, names)(socket)
    }

    private suspend fun scanDirMessage(
        results: List<ApkScanResult>,
        first: Deferred<List<ApkScanResult>>?,
        second: Deferred<List<ApkScanResult>>?
    ) {
        ApkScanSession(this, first, second)(results)
    }

    private fun scanDirExtra(a: List<ApkScanResult>, b: List<ApkScanResult>) {
        ResultCallback(this, a, b).deliverResults()
    }

    private fun scanDirFailed() {
        DirScanErrorTask(this).publishError()
    }
}
