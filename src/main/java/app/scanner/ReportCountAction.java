package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reports progress using the count of messages received so far, the expected reply count and the
 * current result.
 */
final class ReportCountAction extends Lambda implements Function0 {
    final SocketMessageHandler owner;

    ReportCountAction(SocketMessageHandler socketMessageHandler) {
        super(0);
        this.owner = socketMessageHandler;
    }

    @Override
    public Object invoke() {
        reportResultCount();
        return Unit.INSTANCE;
    }

    public final void reportResultCount() {
        ScanSocketListener scanSocketListener = this.owner.handler;
        // The count comes from the shared queue, so it includes every message added before this
        // runs.
        scanSocketListener.owner.onProgress.invoke(scanSocketListener.messages.size(), this.owner.handler.owner.replyCount, this.owner.result);
    }
}
