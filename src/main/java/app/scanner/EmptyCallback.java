package app.scanner;

/**
 * Signals a scan with nothing found through onError with code 0 and an empty message.
 */
final class EmptyCallback extends g.f.b.h_2 implements g.f.a.a_2 {

    final ScanDirCoroutine owner;

    EmptyCallback(ScanDirCoroutine scanDirCoroutine) {
        super(0);
        this.owner = scanDirCoroutine;
    }

    @Override
    public Object a() {
        deliverEmpty();
        return g.k.a;
    }

    public final void deliverEmpty() {
        ScanFileListener scanFileListener = ScanClient.getFileListener(owner.owner.currentReadTimeout);
        if (scanFileListener != null) {
            scanFileListener.onError(0, "");
        }
    }
}
