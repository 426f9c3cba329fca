package app.scanner

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString

internal class AsyncSocketConnect(
    @JvmField val continuation: CancellableContinuation<String>,
    @JvmField val scanner: ScanClient,
    private val address: String,
    @JvmField val onMessage: (ByteString) -> ApkScanResult,
    @JvmField val onProgress: (Int, Int, ApkScanResult) -> Unit,
    @JvmField val replyCount: Int,
    val onResults: suspend (List<ApkScanResult>) -> Unit,
    private val onOpen: suspend (WebSocket?) -> Unit
) {

    private lateinit var scope: CoroutineScope
    private lateinit var queue: ConcurrentLinkedQueue<ApkScanResult>
    private lateinit var reader: MessageSink
    private var connection: WebSocket? = null

    /**
     * Each call replaces scope, queue and reader, so a new socket's listener never shares state
     * with an earlier run.
     */
    suspend fun run(scope: CoroutineScope){
        this.scope = scope
        queue = ConcurrentLinkedQueue()
        reader = MessageSink(this)
        // If getHttpClient returns null, no socket is opened, connection stays null and onOpen
        // receives null.
        connection = scanner.getHttpClient()?.let { client ->
            client.newWebSocket(Request.Builder().url(address).build(), ScanSocketListener(this,reader,queue))
        }
        // OkHttp's newWebSocket returns before the handshake finishes, so onOpen can run
        // before the socket is open.
        onOpen(connection)
    }
}
