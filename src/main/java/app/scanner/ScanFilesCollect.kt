/*
 * Holds the server results and the locally filtered list of a file scan. Through launchListen, it
 * passes both to FilteredResultTask for publishing.
 */
package app.scanner

internal class ScanFilesCollect(
    val owner: ScanFilesCoroutine,
    private val paths: List<ApkScanResult>,
    val found: List<ApkScanResult>
) {
    suspend fun invokeSuspend() {
        owner.owner.scanner.launchListen { onFilesFound(paths, found) }
    }

    private fun onFilesFound(checked: List<ApkScanResult>, files: List<ApkScanResult>) {
        // FilteredResultTask reads the local list (files) as owner.found.
        FilteredResultTask(this, checked).publishFiltered()
    }
}
