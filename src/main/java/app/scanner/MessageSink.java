package app.scanner;

/**
 * Resumes the suspended scanFile caller with a status string.
 */
final class MessageSink extends g.f.b.h_2 implements g.f.a.b_2 {
    final AsyncSocketConnect outer;

    MessageSink(AsyncSocketConnect asyncSocketConnect) {
        super(1);
        this.outer = asyncSocketConnect;
    }

    @Override // g.f.a.b_2
    public Object a(Object obj) {
        deliverMessage((String) obj);
        return g.k.a;
    }

    public final void deliverMessage(String message) {
        g.f.b.g_2.b(message, "message");
        // Resumes only while the continuation is still active, so a second close or failure
        // message after the first is ignored.
        if (this.outer.job.a()) {
            try {
                g.c.d_2 continuation = this.outer.job;
                g.g_2.a_2 resultCompanion = g.g_2.a;
                g.g_2.a(message);
                continuation.a(message);
            } catch (Throwable failure) {
                g.c.d_2 continuation2 = this.outer.job;
                g.g_2.a_2 resultCompanion2 = g.g_2.a;
                Object failed = g.h_2.a(failure);
                g.g_2.a(failed);
                continuation2.a(failed);
            }
        }
    }
}
