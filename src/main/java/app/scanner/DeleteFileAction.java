package app.scanner;

import java.io.File;

/**
 * Passes the file to the filter and reports whether it is an APK.
 */
final class DeleteFileAction extends g.f.b.h_2 implements g.f.a.a_2 {
    final DeleteFileFunction owner;
    final File file;

    DeleteFileAction(DeleteFileFunction deleteFileFunction, File file) {
        super(0);
        this.owner = deleteFileFunction;
        this.file = file;
    }

    @Override // g.f.a.a_2
    public Object a() {
        return Boolean.valueOf(notifyAndDelete());
    }

    public final boolean notifyAndDelete() {
        // The filter's return value is discarded; only the APK check decides the result.
        this.owner.filter.a(this.file);
        return ApkScanUtils.isApkFile(this.file);
    }
}
