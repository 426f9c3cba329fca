package app.scanner

import kotlinx.coroutines.CoroutineScope

internal class ScanFilesFilter(private val owner: ScanFilesCoroutine) {
    suspend fun CoroutineScope.invokeSuspend(): List<ApkScanResult> {
        // Only APK files are checked locally; every path scanApk reports becomes an Eicar item of
        // score 8, so the score filter keeps them all.
        val apkFiles = owner.owner.files.filter { ApkScanUtils.isApkFile(it) }
        val paths = apkFiles.map { ApkScanner.INSTANCE.scanApk(it.absolutePath, "Eicar") }
        return paths
            .flatten()
            .map { (path) -> ApkScanResult(ScanPath(path), "Eicar", 8) }
            .filter { it.score > -1 }
    }

}
