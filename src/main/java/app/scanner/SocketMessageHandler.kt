package app.scanner

import kotlinx.coroutines.isActive

/**
 * If the client scope is cancelled, the error is reported and no count or delivery happens.
 */
internal suspend fun SocketMessageEvent.handleSocketMessage(mClient: ScanClient) {
    val scope = mClient.scope
    if (!scope!!.isActive) {
        ErrorAndReleaseAction(this).reportErrorAndRelease()
        return
    }

    mClient.runOnIo { ReportCountAction(this@handleSocketMessage).reportCount() }
    // All expected messages have arrived
    if (messages.size == owner.port) {
        owner.onConnect(messages.toList())
        messageSink.deliverMessage(mClient.finishedStatus)
    }
}
