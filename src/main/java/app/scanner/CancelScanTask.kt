package app.scanner

private class CancelScanTask(
    private val scanner: ScanClient
) {
    fun run(){
        // Does nothing when no listener is set; otherwise it reports completion through onDone.
        scanner.getListener()?.onDone()
    }

}
