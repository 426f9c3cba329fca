/*
 * No-argument callback that delivers a fixed result list to whichever ScanResultListener the
 * client holds when the callback runs; if no listener is set, nothing happens.
 */
package app.scanner;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScanListenerCallback extends Lambda implements Function0 {
    final ScanClient owner;
    final List files;

    ScanListenerCallback(ScanClient scanClient, List list) {
        super(0);
        this.owner = scanClient;
        this.files = list;
    }

    @Override
    public Object invoke() {
        notifyListeners();
        return Unit.INSTANCE;
    }

    public final void notifyListeners() {
        // The listener is read when the callback runs, not when it is created, so a listener set
        // after creation still receives the list.
        ScanResultListener scanResultListener = ScanClient.getListener(this.owner);
        if (scanResultListener != null) {
            scanResultListener.onResults(this.files);
        }
    }
}
