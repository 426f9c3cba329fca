package app.scanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app scan of one ScanClient; ScanImplWorker.kt holds its steps.
 */
internal class ScanImplLauncher(val scanner: ScanClient) {
    /**
     * Starts scanImplLauncher in parentScope; ScanClient.startScan calls it.
     */
    fun start(parentScope: CoroutineScope, listener: ScanResultListener): Job =
        parentScope.launch { scanner.scanImplLauncher(parentScope, listener) }
}

/**
 * Sets scope, HTTP client and listener before launching, so the worker can rely on them.
 */
internal suspend fun ScanClient.scanImplLauncher(
    parentScope: CoroutineScope,
    listener: ScanResultListener
) = coroutineScope {
    scope = parentScope
    httpClient = newHttpClient()
    setListener(listener)
    withContext(scope!!.coroutineContext) { ScanImplLauncher(this@scanImplLauncher).subScanImpl() }
}
