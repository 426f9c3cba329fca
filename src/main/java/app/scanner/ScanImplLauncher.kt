package app.scanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Sets scope, HTTP client and listener before launching, so the worker can rely on them.
 */
internal suspend fun ScanClient.scanImplLauncher(
    parentScope: CoroutineScope,
    listener: ScanResultListener
) = coroutineScope {
    scope = parentScope
    httpClient = newHttpClient()
    scanImplListener = listener
    withContext(scope!!.coroutineContext) { ScanImplLauncher(this@scanImplLauncher).subScanImpl() }
}
