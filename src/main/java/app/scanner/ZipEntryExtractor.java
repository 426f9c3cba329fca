package app.scanner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Extracts one archive entry to a randomly named temporary file and reports whether it contains a
 * signature.
 */
final class ZipEntryExtractor extends g.f.b.h_2 implements g.f.a.b_2 {
    final JarFile jarFile;
    final File outputDir;

    ZipEntryExtractor(JarFile jarFile, File file) {
        super(1);
        this.jarFile = jarFile;
        this.outputDir = file;
    }

    @Override
    public Object a(Object obj) {
        return Boolean.valueOf(extractEntry((ZipEntry) obj));
    }

    public final boolean extractEntry(ZipEntry zipEntry) {
        try {
            g.f.b.g_2.b(zipEntry, "zipEntry");
            InputStream inputStream = this.jarFile.getInputStream(zipEntry);
            // The random UUID name keeps concurrent extractions into the same directory from
            // overwriting each other.
            File apkFile = new ApkFile(this.outputDir.getPath(), UUID.randomUUID().toString());
            FileOutputStream fos = new FileOutputStream(apkFile);
            Throwable inputFailure = null;
            try {
                Throwable outputFailure = null;
                try {
                    g.f.b.g_2.a(inputStream, "input");
                    g.e.b_2.a(inputStream, fos, 0, 2, (Object) null);
                } catch (Throwable copyFailure) {
                    outputFailure = copyFailure;
                    throw copyFailure;
                } finally {
                    // Closes the output stream, attaching any copy failure as the cause, before
                    // the input stream is closed.
                    g.e.c_2.a(fos, outputFailure);
                }
            } catch (Throwable closeFailure) {
                inputFailure = closeFailure;
                throw closeFailure;
            } finally {
                g.e.c_2.a(inputStream, inputFailure);
            }
            fos.close();
            // Files over 308 bytes are deleted and rejected without a signature check.
            if (apkFile.length() > 308) {
                apkFile.delete();
                return false;
            }
            boolean hasSignature = ApkScanUtils.containsSignature(apkFile.getAbsolutePath());
            // The temporary file is deleted whether or not a signature was found.
            apkFile.delete();
            return hasSignature;
        } catch (Throwable th) {
            // Checked exceptions from I/O are rethrown unchanged through a method that does not
            // declare them.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
