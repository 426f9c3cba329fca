/*
 * WebSocket listener for one scan session. Each binary message is decoded by the owner's onMessage
 * function, queued, and passed to a SocketMessageHandler. A close or a failure resumes the waiting
 * coroutine, through the message sink, with the client's "Ok" or "NotOk" status. ReportCountAction
 * reads the queue's size as the received count it reports as progress.
 */
package app.scanner;

import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public final class ScanSocketListener extends WebSocketListener {
    final ConcurrentLinkedQueue<ApkScanResult> messages;
    final MessageSink messageSink;
    final AsyncSocketConnect owner;

    ScanSocketListener(AsyncSocketConnect asyncSocketConnect, MessageSink messageSink, ConcurrentLinkedQueue<ApkScanResult> concurrentLinkedQueue) {
        this.owner = asyncSocketConnect;
        this.messageSink = messageSink;
        this.messages = concurrentLinkedQueue;
    }

    @Override 
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Intrinsics.checkParameterIsNotNull(webSocket, "webSocket");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        Log.d("@@@", "socket onClosed !!!!");
        // The sink ignores deliveries once the continuation is no longer active, so only the first
        // of close or failure takes effect.
        this.messageSink.deliverMessage(ScanClient.getOkStatus(this.owner.scanner));
    }

    @Override 
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        try {
            Intrinsics.checkParameterIsNotNull(webSocket, "webSocket");
            Intrinsics.checkParameterIsNotNull(bytes, "bytes");
            ApkScanResult response = this.owner.onMessage.invoke(bytes);
            Log.d("@@@", "on message ");
            // The result is queued before handling, so the progress count already includes this
            // message.
            this.messages.add(response);
            new SocketMessageHandler(this, webSocket, response).runBlocking();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Intrinsics.checkParameterIsNotNull(webSocket, "webSocket");
        Intrinsics.checkParameterIsNotNull(t, "t");
        Log.d("@@@", "socket onFailure " + t.getMessage() + " !!!!");
        this.messageSink.deliverMessage(ScanClient.getNotOkStatus(this.owner.scanner));
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
