package app.scanner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.WebSocket
import okio.ByteString

/**
 * Runs the block on the background dispatcher and suspends until it completes.
 */
internal suspend fun ScanClient.runOnIo(block: () -> Any?) {
    // Exceptions from the block are rethrown to the caller once withContext returns.
    withContext(Dispatchers.IO) { block() }
}

/**
 * Same as runOnIo; the scans hand their listener callbacks to it.
 */
internal suspend fun ScanClient.launchListen(block: () -> Any?) = runOnIo(block)

/**
 * Opens a socket to url, lets onOpen send the requests and suspends the caller until the socket
 * session resumes it with a status (okStatus after replyCount replies, notOkStatus on failure).
 */
internal suspend fun ScanClient.scanFile(
    url: String,
    replyCount: Int,
    onMessage: (ByteString) -> ApkScanResult,
    onOpen: suspend (WebSocket?) -> Unit,
    onProgress: (Int, Int, ApkScanResult) -> Unit,
    onResults: suspend (List<ApkScanResult>) -> Unit
): String {
    // No request means no reply to wait for, so the results are the empty list.
    if (replyCount == 0) {
        onResults(emptyList())
        return okStatus
    }
    return suspendCancellableCoroutine { continuation ->
        // If no scope is stored, no connection is launched and the caller stays suspended until
        // cancelled.
        scope?.launch {
            // The connection holds the continuation and must resume it exactly once; a second
            // resume throws.
            AsyncSocketConnect(continuation, this@scanFile, url, onMessage, onProgress, replyCount, onResults, onOpen).run(this)
        }
    }
}

/**
 * Applies the transform to every list element inside a new coroutine scope and returns the
 * mapped list.
 */
internal suspend fun <R, T> ScanClient.mapParallel(list: List<R>, transform: (R) -> T): List<T?> =
    coroutineScope { ParallelMapTask(list, transform).run(this) }
