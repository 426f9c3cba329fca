package app.scanner

import app.scan.proto.ScanInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.WebSocket
import okio.ByteString

internal class ScanFileTask(
    private val file: File,
    private val dispatcher: ScanFilesDispatch,
    private val socket: WebSocket?
) {
    suspend fun CoroutineScope.invokeSuspend() {

        val path = file.absolutePath
        // Each dex hash of this file is sent as its own ScanInfo message, named by the file's
        // absolute path.
        ApkScanner.INSTANCE.hashDexFiles(path).map { hash ->

            val scan = ScanInfo.newBuilder().run {
                setHash(hash)
                setName(path)

                val bytes: ByteArray = build().toByteArray()
                ByteString.of(bytes, 0, bytes.size)
            }

            // A failed send is printed and skipped, so the other names from the same file are
            // still sent.
            try {
                socket?.send(scan)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
