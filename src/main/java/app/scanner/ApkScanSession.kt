package app.scanner

import kotlinx.coroutines.Deferred

internal class ApkScanSession(
    val outer: ScanDirCoroutine,
    val firstDexDef: Deferred<List<ScanResult>>?,
    val secondDexDef: Deferred<List<ScanResult>>?
) {
    suspend operator fun invoke(list: List<ScanResult>) {
        // Both deferreds must be non-null; the call suspends until both complete.
        val firstList: List<ScanResult> = this.firstDexDef!!.await()
        val secondList: List<ScanResult> = this.secondDexDef!!.await()
        // ResultFilterTask gets the incoming list plus both awaited lists.
        this.outer.outer.outer.runOnIo(
            ResultFilterTask(
                this,
                list,
                firstList,
                secondList
            )
        )
    }
}
