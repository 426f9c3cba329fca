/*
 * Awaits the zip and small-file result lists, then passes them with the given list to a
 * ResultFilterTask through runOnIo.
 */
package app.scanner

import kotlinx.coroutines.Deferred

internal class ApkScanSession(
    val outer: ScanDirCoroutine,
    val zipResults: Deferred<List<ApkScanResult>>?,
    val smallFileResults: Deferred<List<ApkScanResult>>?
) {
    suspend operator fun invoke(list: List<ApkScanResult>) {
        // Both deferreds must be set; a null one throws here.
        val firstList: List<ApkScanResult> = this.zipResults!!.await()
        val secondList: List<ApkScanResult> = this.smallFileResults!!.await()
        this.outer.owner.scanner.runOnIo(
            ResultFilterTask(
                this,
                list,
                firstList,
                secondList
            )
        )
    }
}
