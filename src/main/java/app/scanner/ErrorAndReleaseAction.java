package app.scanner;

/**
 * Closes the session normally and then releases the owning client's HTTP and scope resources.
 */
final class ErrorAndReleaseAction extends g.f.b.h_2 implements g.f.a.a_2 {
    final SocketMessageHandler owner;

    ErrorAndReleaseAction(SocketMessageHandler socketMessageHandler) {
        super(0);
        this.owner = socketMessageHandler;
    }

    @Override // g.f.a.a_2
    public Object a() {
        reportErrorAndRelease();
        return g.k.a;
    }

    public final void reportErrorAndRelease() {
        // 1000 is the normal-closure code.
        this.owner.session.a(1000, "");
        ScanClient.releaseClient(this.owner.handler.owner.scanner);
    }
}
