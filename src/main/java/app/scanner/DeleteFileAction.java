package app.scanner;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the file to the filter and reports whether it is an APK.
 */
final class DeleteFileAction extends Lambda implements Function0 {
    final DeleteFileFunction owner;
    final File file;

    DeleteFileAction(DeleteFileFunction deleteFileFunction, File file) {
        super(0);
        this.owner = deleteFileFunction;
        this.file = file;
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(notifyAndDelete());
    }

    public final boolean notifyAndDelete() {
        // The filter's return value is discarded; only the APK check decides the result.
        this.owner.filter.invoke(this.file);
        return ApkScanUtils.isApkFile(this.file);
    }
}
