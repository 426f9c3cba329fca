package app.scanner;

import java.util.List;

/**
 * Posts cached files and names, zipped pairwise, to the listener registered for the owning scan's
 * timeout key.
 */
final class ResultCallback extends g.f.b.h_2 implements g.f.a.a_2 {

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
    public Object a() {
        deliverResults();
        return g.k.a;
    }

    public final void deliverResults() {
        ScanFileListener scanFileListener = ScanClient.getFileListener(owner.owner.currentReadTimeout);
        if (scanFileListener != null) {
            // Pairs stop at the shorter list, so extra names or files are dropped.
            scanFileListener.onResults(g.a.i_2.b(cachedFiles, cachedNames));
        }
    }
}
