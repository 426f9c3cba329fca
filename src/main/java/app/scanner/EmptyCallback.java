package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Signals a failed scan through onError with code 0 and an empty message.
 */
final class EmptyCallback extends Lambda implements Function0 {

    final ScanDirCoroutine owner;

    EmptyCallback(ScanDirCoroutine scanDirCoroutine) {
        super(0);
        this.owner = scanDirCoroutine;
    }

    @Override
    public Object invoke() {
        deliverEmpty();
        return Unit.INSTANCE;
    }

    public final void deliverEmpty() {
        ScanFileListener scanFileListener = ScanClient.getFileListener(owner.getOwner().getScanner());
        if (scanFileListener != null) {
            scanFileListener.onError(0, "");
        }
    }
}
