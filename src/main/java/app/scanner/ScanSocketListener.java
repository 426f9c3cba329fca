package app.scanner;

import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * WebSocket listener that decodes binary messages into results and resumes the waiting scan with a
 * status on close or failure.
 */
public final class ScanSocketListener extends h.P {
    final ConcurrentLinkedQueue messages;
    final MessageSink messageSink;
    final AsyncSocketConnect owner;

    ScanSocketListener(AsyncSocketConnect asyncSocketConnect, MessageSink messageSink, ConcurrentLinkedQueue concurrentLinkedQueue) {
        this.owner = asyncSocketConnect;
        this.messageSink = messageSink;
        this.messages = concurrentLinkedQueue;
    }

    @Override 
    public void a(h.O webSocket, int code, String reason) {
        g.f.b.g_2.b(webSocket, "webSocket");
        g.f.b.g_2.b(reason, "reason");
        Log.d("@@@", "socket onClosed !!!!");
        // A normal close resumes the scan with the "Ok" status.
        this.messageSink.deliverMessage(ScanClient.getOkStatus(this.owner.scanner));
    }

    @Override 
    public void a(h.O webSocket, i.h_2 bytes) {
        try {
            g.f.b.g_2.b(webSocket, "webSocket");
            g.f.b.g_2.b(bytes, "bytes");
            // Each binary frame is decoded by the caller-supplied function before being queued.
            ApkScanResult response = (ApkScanResult) this.owner.onMessage.a(bytes);
            Log.d("@@@", "on message ");
            // Queued before the handler starts so the handler's count includes this message.
            this.messages.add(response);
            // Blocks this socket thread until the handler for this message completes.
            kotlinx.coroutines.e_2.a(null, new SocketMessageHandler(this, webSocket, response, null), 1, null);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void a(h.O webSocket, Throwable t, h.J response) {
        g.f.b.g_2.b(webSocket, "webSocket");
        g.f.b.g_2.b(t, "t");
        Log.d("@@@", "socket onFailure " + t.getMessage() + " !!!!");
        // A failure resumes the scan with "NotOk"; if close already resumed it, this is ignored.
        this.messageSink.deliverMessage(ScanClient.getNotOkStatus(this.owner.scanner));
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
