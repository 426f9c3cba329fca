package app.scanner;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the file to the block and reports whether it is an APK.
 */
final class ApkFileCheck extends Lambda implements Function0 {
    final ApkFileRule owner;
    final File file;

    ApkFileCheck(ApkFileRule apkFileRule, File file) {
        super(0);
        this.owner = apkFileRule;
        this.file = file;
    }

    @Override
    public Object invoke() {
        // Boxed because Function0.invoke returns Object; ApkFileRule unboxes it again.
        return Boolean.valueOf(notifyAndCheck());
    }

    public final boolean notifyAndCheck() {
        // The block's return value is discarded; only the APK check decides the result.
        this.owner.block.invoke(this.file);
        return ApkScanUtils.isApkFile(this.file);
    }
}
