/*
 * Runs the app scan. It loads the installed packages and publishes the list on IO. Then it hands
 * scanFile the package count and callbacks that parse replies, send app hashes, and report and
 * collect results.
 */
package app.scanner

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import message.ScanTarget
import okhttp3.WebSocket
import okio.ByteString

internal suspend fun ScanImplLauncher.subScanImpl() = with(scanner) {
    // Because the lazy async is awaited at once, this just runs the load in scope and waits for it
    // to finish.
    val installedPackages = scope!!.async(start = CoroutineStart.LAZY) { context.loadInstalledPackages() }.await()
    runOnIo { AppListTask(this@subScanImpl, installedPackages).publishApps() }
    val total = installedPackages.size
    val result = scanFile(
        scanUrl,
        total,
        { bytes: ByteString -> PackageScanResultMapper.INSTANCE.invoke(ScanTarget.parseFrom(bytes.toByteArray())) },
        { socket: WebSocket? -> appScanLauncher(socket, installedPackages) },
        ScanResultReporter(this@subScanImpl)::reportResult,
        { scanResultCollector(it) }
    )
    // The error callback fires only when the scan returns the NotOk status.
    if (notOkStatus == result) {
        runOnIo { ScanErrorTask(this@subScanImpl).publishError() }
    }
}
