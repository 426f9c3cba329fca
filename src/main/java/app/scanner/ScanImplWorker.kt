package app.scanner

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async

internal suspend fun ScanImplLauncher.subScanImpl() = with(scanner) {
    // Lazy start is kicked off by await, so this simply loads packages in the client scope and
    // waits.
    val installedPackages = scope!!.async(start = CoroutineStart.LAZY) { context.loadInstalledPackages() }.await()
    runOnIo { PackagesLoadedCallback(this@subScanImpl, installedPackages).dispatch() }
    val total = installedPackages.size
    // Total is the filtered app count, used for progress.
    val result = scanImpl(
        currentScanName(),
        total,
        DefaultScanHandler,
        { appScanLauncher(this, installedPackages) },
        ScanProgressCallback(this@subScanImpl),
        { scanResultCollector(it) }
    )
    // The completion callback fires only when the scan returns the OK status.
    if (okStatus == result) {
        runOnIo { ScanCompleteCallback(this@subScanImpl).dispatch() }
    }
}
