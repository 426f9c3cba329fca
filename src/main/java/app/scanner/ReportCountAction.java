package app.scanner;

/**
 * Reports progress using the count of messages received so far, the connection's port and the
 * current request.
 */
final class ReportCountAction extends g.f.b.h_2 implements g.f.a.a_2 {
    final SocketMessageHandler owner;

    ReportCountAction(SocketMessageHandler socketMessageHandler) {
        super(0);
        this.owner = socketMessageHandler;
    }

    @Override // g.f.a.a_2
    public Object a() {
        reportResultCount();
        return g.k.a;
    }

    public final void reportResultCount() {
        ScanSocketListener scanSocketListener = this.owner.handler;
        // The count comes from the shared queue, so it includes every message added before this
        // runs.
        scanSocketListener.owner.onError.a(scanSocketListener.messages.size(), this.owner.handler.owner.port, this.owner.request);
    }
}
