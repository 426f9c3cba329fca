/*
 * Hashes each dex file in an app's APK and sends each hash, with the package name, as a protobuf
 * ScanResult frame over the socket.
 */
package app.scanner

import android.content.pm.ApplicationInfo
import android.util.Log
import app.scan.proto.ScanResult
import okhttp3.WebSocket
import okio.ByteString

internal suspend fun ScanClient.appScanner(
    applicationInfo: ApplicationInfo,
    mSocket: WebSocket?,
) {
    val dexFileList = ApkScanner.INSTANCE.hashDexFiles(applicationInfo.sourceDir)
    dexFileList.map { hash ->
        val req = AppScanRequest(
            hash,
            applicationInfo.packageName,
            0,
            0
        )
        val result = ScanResult.newBuilder().setHash(req.md5).setName(req.packageName).build()
        val bytes = result.toByteArray()
        var mMessage = ByteString.of(bytes, 0, bytes.size)
        try {
            // A null socket throws here. The throw is caught and logged, so the remaining hashes
            // are still tried.
            mSocket!!.send(mMessage)
        } catch (e: Throwable) {
            Log.d("@@@", "send exception ${e.message}")
            e.printStackTrace()
        }
    }
}
