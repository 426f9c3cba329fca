package app.scanner

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The file-list scan of one ScanClient; ScanFilesCoroutine and its steps read the files here.
 */
internal class ScanFilesSuspend(
    val scanner: ScanClient,
    val scope: CoroutineScope,
    private val listener: ScanFileListener,
    val files: List<File>,
) {
    /**
     * Starts scanFilesSuspend in scope; ScanClient.scanFiles calls it.
     */
    fun start(): Job = scope.launch { scanner.scanFilesSuspend(scope, listener, this@ScanFilesSuspend) }
}

/**
 * Stores scope, a fresh HTTP client and the listener on the client before scanning, so these
 * fields must be set before ScanFilesCoroutine runs.
 */
internal suspend fun ScanClient.scanFilesSuspend(
    parentScope: CoroutineScope,
    listener: ScanFileListener,
    owner: ScanFilesSuspend,
) = coroutineScope {
    scope = parentScope
    httpClient = newHttpClient()
    fileListener = listener
    // Runs in the parent scope's context, not this coroutineScope's; throws if scope is null.
    withContext(scope!!.coroutineContext) { with(ScanFilesCoroutine(owner)) { invokeSuspend() } }
}
