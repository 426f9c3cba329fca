package app.scanner

import kotlinx.coroutines.isActive
import okhttp3.WebSocket

/**
 * One received reply: the socket listener that got it, its session and the mapped result.
 */
internal class SocketMessageHandler(
    @JvmField val handler: ScanSocketListener,
    @JvmField val session: WebSocket,
    @JvmField val result: ApkScanResult
) {
    /**
     * Blocks the socket thread until handleSocketMessage completes.
     */
    fun runBlocking() = kotlinx.coroutines.runBlocking { handleSocketMessage(handler.owner.scanner) }
}

/**
 * If the client scope is cancelled, the error is reported and no count or delivery happens.
 */
internal suspend fun SocketMessageHandler.handleSocketMessage(mClient: ScanClient) {
    val scope = mClient.scope
    if (!scope!!.isActive) {
        ErrorAndReleaseAction(this).reportErrorAndRelease()
        return
    }

    mClient.runOnIo { ReportCountAction(this@handleSocketMessage).reportResultCount() }
    // All expected messages have arrived
    if (handler.messages.size == handler.owner.replyCount) {
        handler.owner.onResults(handler.messages.toList())
        handler.messageSink.deliverMessage(mClient.okStatus)
    }
}
