/*
 * Zero-argument Kotlin lambda that, when invoked, finds the file listener of the scan that created
 * it and reports the failure. invoke returns Unit to fit a () -> Unit slot.
 */
package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Signals a failed scan through onError with code 0 and an empty message.
 */
final class DirScanErrorTask extends Lambda implements Function0 {

    final ScanDirCoroutine owner;

    DirScanErrorTask(ScanDirCoroutine scanDirCoroutine) {
        super(0);
        this.owner = scanDirCoroutine;
    }

    @Override
    public Object invoke() {
        publishError();
        return Unit.INSTANCE;
    }

    public final void publishError() {
        ScanFileListener scanFileListener = ScanClient.getFileListener(owner.getOwner().getScanner());
        // With no listener registered, the error is dropped silently.
        if (scanFileListener != null) {
            scanFileListener.onError(0, "");
        }
    }
}
