package app.scanner

import kotlinx.coroutines.CoroutineScope

internal class ScanFilesFilter(private val owner: ScanFilesCoroutine) {
    suspend fun CoroutineScope.invokeSuspend(): List<ScanItem> {
        // Only APK files are checked locally; every transformed path becomes an Eicar item of size
        // 8, so the size filter keeps them all.
        val apkFiles = owner.owner.files.filter { FileUtils.isApkFile(it) }
        val paths = apkFiles.map { ApkScanner.transformString(it.absolutePath) }
        return paths
            .flatten()
            .map { (path) -> ScanItem(ScanPath(path), "Eicar", 8) }
            .filter { it.size > -1 }
    }

}
