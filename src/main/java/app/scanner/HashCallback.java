package app.scanner;

/**
 * Notifies the listener that one file has been processed, found through the nested job chain back
 * to the client.
 */
final class HashCallback extends g.f.b.h_2 implements g.f.a.a_2 {

    final ScanFileCoroutine owner;

    HashCallback(ScanFileCoroutine scanFileCoroutine) {
        super(0);
        this.owner = scanFileCoroutine;
    }

    @Override
    public Object a() {
        deliverValue();
        return g.k.a;
    }

    public final void deliverValue() {
        ScanFileListener scanFileListener = ScanClient.getFileListener(owner.dirScan.parent.firstJob.owner.currentReadTimeout);
        if (scanFileListener != null) {
            scanFileListener.onFileReceived(owner.file);
        }
    }
}
