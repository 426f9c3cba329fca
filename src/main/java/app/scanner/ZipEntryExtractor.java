/*
 * Predicate over jar entries that copies one entry's bytes into a randomly named file under
 * outputDir and tests that copy. An entry longer than 308 bytes is rejected without inspection;
 * otherwise the result comes from ApkScanUtils.containsSignature on the copied file. The copy is
 * deleted in both paths, and checked exceptions from reading or writing are rethrown as unchecked.
 */
package app.scanner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ZipEntryExtractor extends Lambda implements Function1 {
    final JarFile jarFile;
    final File outputDir;

    ZipEntryExtractor(JarFile jarFile, File file) {
        super(1);
        this.jarFile = jarFile;
        this.outputDir = file;
    }

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(extractEntry((ZipEntry) obj));
    }

    public final boolean extractEntry(ZipEntry zipEntry) {
        try {
            Intrinsics.checkParameterIsNotNull(zipEntry, "zipEntry");
            InputStream inputStream = this.jarFile.getInputStream(zipEntry);
            // A random UUID name keeps the copies of different entries apart within the same
            // output directory.
            File apkFile = new TempFile(this.outputDir.getPath(), UUID.randomUUID().toString());
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(apkFile);
            } catch (Throwable openFailure) {
                // The input stream is closed here too when the output file cannot be created.
                CloseableKt.closeFinally(inputStream, openFailure);
                throw openFailure;
            }
            Throwable inputFailure = null;
            // The nested closeFinally calls close the output before the input and attach any close
            // exception as suppressed to a copy failure, so the copy failure is not hidden.
            try {
                Throwable outputFailure = null;
                try {
                    Intrinsics.checkExpressionValueIsNotNull(inputStream, "input");
                    ByteStreamsKt.copyTo(inputStream, fos, ConstantsKt.DEFAULT_BUFFER_SIZE);
                } catch (Throwable copyFailure) {
                    outputFailure = copyFailure;
                    throw copyFailure;
                } finally {
                    CloseableKt.closeFinally(fos, outputFailure);
                }
            } catch (Throwable closeFailure) {
                inputFailure = closeFailure;
                throw closeFailure;
            } finally {
                CloseableKt.closeFinally(inputStream, inputFailure);
            }
            fos.close();
            // The length is checked only after the streams are closed, so it reflects the whole
            // copied entry; a 308-byte entry passes this check and a 309-byte entry is rejected.
            if (apkFile.length() > 308) {
                apkFile.delete();
                return false;
            }
            boolean hasSignature = ApkScanUtils.containsSignature(apkFile.getAbsolutePath());
            apkFile.delete();
            return hasSignature;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
