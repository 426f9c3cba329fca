package app.scanner

import android.content.pm.ApplicationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Stores scope, a fresh HTTP client and the listener on the client before scanning, so these
 * fields must be set before ScanFilesCoroutine runs.
 */
internal suspend fun ScanClient.scanFilesSuspend(
    parentScope: CoroutineScope,
    listener: ScanFileListener,
    apps: List<ApplicationInfo?>,
) = coroutineScope {
    scope = parentScope
    httpClient = newHttpClient()
    fileListener = listener
    // Runs in the parent scope's context, not this coroutineScope's; throws if scope is null.
    withContext(scope!!.coroutineContext) { ScanFilesCoroutine(apps) }
}
