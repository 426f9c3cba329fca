/*
 * Prepares the shared ScanClient for one directory scan by setting its scope, a fresh HTTP client
 * and the file listener. It then runs ScanDirCoroutine in the scanner scope's context.
 */
package app.scanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ScanDirLauncher(
    val scanner: ScanClient,
    private val parentScope: CoroutineScope?,
    private val callback: ScanFileListener?,
    val path: String
) {
    suspend fun CoroutineScope.invokeSuspend() {
        scanner.setScope(parentScope)
        // Each scan gets a fresh HTTP client for its socket.
        scanner.httpClient = scanner.newHttpClient()
        scanner.setFileListener(callback)
        // The scan body starts only after the scanner state above is set. A null scanner scope
        // throws here instead of starting a scan.
        val context = scanner.scope?.coroutineContext ?: throw NullPointerException()
        withContext(context) {
            with(ScanDirCoroutine(this@ScanDirLauncher)) { run() }
        }
    }

    /**
     * Starts invokeSuspend in parentScope; ScanClient.scanDirectory calls it.
     */
    fun start(): Job = parentScope!!.launch { invokeSuspend() }
}
