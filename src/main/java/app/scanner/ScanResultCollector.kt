/*
 * Passes collected results to ScanListenerCallback for listener notification through runOnIo.
 */
package app.scanner

internal suspend fun ScanClient.scanResultCollector(results: List<*>) {
    runOnIo {
        ScanListenerCallback(this@scanResultCollector, results).notifyListeners()
    }
}
