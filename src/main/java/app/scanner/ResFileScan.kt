/*
 * Builds, for each dex hash of one file, a ScanInfo holding the hash and the file's absolute path,
 * and sends its bytes over the WebSocket.
 */
package app.scanner

import app.scan.proto.ScanInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.WebSocket
import okio.ByteString

internal class ResFileScan(
    val file: File,
    val outer: ResScanLauncher,
    val socket: WebSocket?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Sends one serialized ScanInfo per hash found in the file
        ApkScanner.INSTANCE.hashDexFiles(this.file.absolutePath).map {
            val result = ScanInfo.newBuilder()
                .run { setHash(it); setName(file.absolutePath); build() }
                .toByteArray()
            try {
                // Without a socket nothing is sent.
                if (socket != null) {
                    socket.send(ByteString.of(result, 0, result.size))
                } else {
                    null
                }
            } catch (e: Exception) {
                // A failed send is printed and the next hash still goes out.
                e.printStackTrace()
                Unit
            }
        }
    }
}
