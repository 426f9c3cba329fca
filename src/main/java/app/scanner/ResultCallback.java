/*
 * Zero-argument Kotlin lambda that keeps two lists captured at creation and reports them when
 * invoked later; invoke returns Unit.
 */
package app.scanner;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Posts both cached result lists, joined into one, to the file listener of the owning scan.
 */
final class ResultCallback extends Lambda implements Function0 {

    final ScanDirCoroutine owner;
    final List cachedFiles;
    final List cachedNames;

    ResultCallback(ScanDirCoroutine scanDirCoroutine, List list, List list2) {
        super(0);
        this.owner = scanDirCoroutine;
        this.cachedFiles = list;
        this.cachedNames = list2;
    }

    @Override
    public Object invoke() {
        deliverResults();
        return Unit.INSTANCE;
    }

    public final void deliverResults() {
        ScanFileListener scanFileListener = ScanClient.getFileListener(owner.getOwner().getScanner());
        if (scanFileListener != null) {
            // plus builds a new list with cachedFiles first, then cachedNames: [a] and [b, c] give
            // [a, b, c]. Neither captured list changes, and with no listener nothing is delivered.
            scanFileListener.onResults(CollectionsKt.plus(cachedFiles, cachedNames));
        }
    }
}
