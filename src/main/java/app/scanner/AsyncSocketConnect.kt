package app.scanner

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.WebSocket

internal class AsyncSocketConnect(
    private val continuation: CancellableContinuation<WebSocket?>,
    private val scanner: ScanClient,
    private val address: String,
    private val onMessage: (String) -> Unit,
    private val onError: (Int, String, Throwable?) -> Unit,
    private val port: Int,
    private val onConnect: suspend CoroutineScope.() -> Unit,
    private val onComplete: suspend (WebSocket?) -> Unit
) {

    private lateinit var scope: CoroutineScope
    private lateinit var queue: ConcurrentLinkedQueue<String?>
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
        // If getHttpClient returns null, no socket is opened, connection stays null and onComplete
        // receives null.
        connection = scanner.getHttpClient()?.let { client ->
            client.newWebSocket(Request.Builder().url(address).build(), ScanSocketListener(this,reader,queue))
        }
        // OkHttp's newWebSocket returns before the handshake finishes, so onComplete can run
        // before the socket is open.
        onComplete(connection)
    }
}
