/*
 * No-argument callback that closes the owner's WebSocket session and then frees the scan client's
 * resources through ScanClient.releaseClient.
 */
package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorAndReleaseAction extends Lambda implements Function0 {
    final SocketMessageHandler owner;

    ErrorAndReleaseAction(SocketMessageHandler socketMessageHandler) {
        super(0);
        this.owner = socketMessageHandler;
    }

    @Override
    public Object invoke() {
        reportErrorAndRelease();
        return Unit.INSTANCE;
    }

    public final void reportErrorAndRelease() {
        // 1000 is the normal-closure code.
        this.owner.session.close(1000, "");
        // This shuts down the HTTP dispatcher, evicts pooled connections and cancels the stored
        // scope's job. It throws IllegalStateException if that scope has no Job.
        ScanClient.releaseClient(this.owner.handler.owner.scanner);
    }
}
