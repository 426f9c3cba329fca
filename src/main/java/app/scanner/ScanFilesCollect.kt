package app.scanner

internal class ScanFilesCollect(
    private val owner: ScanFilesCoroutine,
    private val paths: List<ScanItem>,
    private val found: List<ScanItem>
) {
    suspend fun invokeSuspend() {
        // The local Eicar items and the server results are handed to the listener together in a
        // single call.
        owner.owner.scanner.launchListen { onFilesFound(paths, found) }
    }

    private fun onFilesFound(checked: List<ScanItem>, files: List<ScanItem>) {
    }
}
