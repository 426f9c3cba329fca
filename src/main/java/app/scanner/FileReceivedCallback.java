/*
 * Zero-argument lambda that passes the owning file coroutine's file to onFileReceived of the
 * scan's listener. The listener is reached through the chain of enclosing owners, and nothing is
 * reported when none is set.
 */
package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FileReceivedCallback extends Lambda implements Function0 {

    final ScanFileCoroutine owner;

    FileReceivedCallback(ScanFileCoroutine scanFileCoroutine) {
        super(0);
        this.owner = scanFileCoroutine;
    }

    @Override
    public Object invoke() {
        deliverValue();
        return Unit.INSTANCE;
    }

    public final void deliverValue() {
        ScanFileListener scanFileListener = ScanClient.getFileListener(owner.getOuter().owner.getOuter().getOwner().getScanner());
        if (scanFileListener != null) {
            scanFileListener.onFileReceived(owner.getFile());
        }
    }
}
