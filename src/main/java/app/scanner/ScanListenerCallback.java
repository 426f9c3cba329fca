package app.scanner;

import java.util.List;

/**
 * Zero-argument callback that forwards a fixed file list to the client's current result listener.
 */
final class ScanListenerCallback extends g.f.b.h_2 implements g.f.a.a_2 {
    final ScanSession owner;
    final List files;

    ScanListenerCallback(ScanSession scanSession, List list) {
        super(0);
        this.owner = scanSession;
        this.files = list;
    }

    @Override
    public Object a() {
        notifyListeners();
        return g.k.a;
    }

    /**
     * Looks the listener up at call time, so a listener cleared or replaced before this runs is
     * the one used; null means the results are dropped.
     */
    public final void notifyListeners() {
        ScanResultListener scanResultListener = ScanClient.getListener(this.owner.parent.host.parent);
        if (scanResultListener != null) {
            scanResultListener.onResults(this.files);
        }
    }
}
