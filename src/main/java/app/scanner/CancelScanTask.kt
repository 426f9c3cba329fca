package app.scanner

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CancelScanTask(
    private val scanner: ScanClient
) {
    fun run(){
        // Does nothing when no listener is set; otherwise it reports completion through onDone.
        scanner.getListener()?.onDone()
    }

    /**
     * Runs run() on the background dispatcher, outside any scan's scope; ScanClient.stop calls it.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun start(): Job = GlobalScope.launch(Dispatchers.IO) { run() }
}
