package app.scanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ScanDirLauncher(
    val scanner: ScanClient,
    private val parentScope: CoroutineScope?,
    private val callback: ScanFileListener?,
    val path: String
) {
    suspend fun CoroutineScope.invokeSuspend() {
        scanner.setScope(parentScope)
        // The scope created here replaces parentScope, which was set just before, so later
        // launches use the new scope.
        scanner.setScope(scanner.createScope())
        scanner.setFileListener(callback)
        // The scan runs in this scope's context; a null scope throws before any work starts.
        val context = scanner.scope?.coroutineContext ?: throw NullPointerException()
        withContext(context) {
            with(ScanDirCoroutine(this@ScanDirLauncher)) { run() }
        }
    }
}
