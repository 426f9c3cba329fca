/*
 * Singleton helpers that inspect application archives. It reads manifest meta-data of the host
 * app, walks directory trees through a filter, extracts selected archive entries and hashes the
 * classes.dex code. scanApk and hashDexFiles both write into one temporary directory under
 * external storage, and hashDexFiles deletes only the files it copied there. Most failures are
 * caught and turned into empty lists, while getApiKey and getServiceUrl rethrow any error
 * unchecked through sneakyThrow.
 */
package app.scanner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

public final class ApkScanner {
    public static final ApkScanner INSTANCE = new ApkScanner();

    /**
     * This path is relative to Environment.getExternalStorageDirectory(). scanApk, hashDexFiles
     * and deleteListed resolve it the same way, so they share one directory.
     */
    private static String tmpDir = "Android/scanvault/tmp";

    private ApkScanner() {
    }

    /**
     * Returns the named meta-data string, or null when the app has no meta-data bundle or the key
     * is absent. A failed lookup such as PackageManager.NameNotFoundException is rethrown
     * unchanged without being declared.
     */
    public final String getApiKey(Context context) {
        try {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null)
                return metaData.getString("com.tappsecurity.ApiKey");

            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the scan service address (ending in "/") from the app's manifest meta-data, like
     * getApiKey; returns null when the application has no meta-data bundle or lacks that key.
     */
    public final String getServiceUrl(Context context) {
        try {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null)
                return metaData.getString("com.zendalor.ScanServiceUrl");

            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Walks the tree from file, the root included, and keeps what ZipFileFilter accepts.
     */
    public final List<File> findFiles(File file) {
        Intrinsics.checkParameterIsNotNull(file, "file");

        return listMatching(file, ZipFileFilter.INSTANCE);
    }

    /**
     * limit is passed to SizeFilter unchanged; the walk itself is the same as in findFiles.
     */
    public final List<File> findFilesByLimit(File file, final int limit) {
        Intrinsics.checkParameterIsNotNull(file, "file");

        return listMatching(file, new SizeFilter(limit));
    }

    /**
     * Each walked file is passed to the block through ApkFileRule, which decides whether it
     * is kept.
     */
    public final List<File> findFilesByRule(File file, Function1<? super File, Unit> block) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(block, "block");

        return listMatching(file, new ApkFileRule(block));
    }

    /**
     * Returns a single (sourceDir, packageName) pair when at least one entry was extracted,
     * otherwise an empty list; an unreadable archive also yields an empty list. The archive is
     * closed on every path.
     */
    public final List<Pair<String, String>> scanApk(String sourceDir, String packageName) {
        Intrinsics.checkParameterIsNotNull(sourceDir, "sourceDir");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");

        // Created before opening the archive, because the extractor is given this directory.
        File file = new File(Environment.getExternalStorageDirectory(), tmpDir);
        if (!file.exists())
            file.mkdirs();

        JarFile zin;
        ZipEntryExtractor zipEntryExtractor;
        try {
            zin = new JarFile(sourceDir);
            zipEntryExtractor = new ZipEntryExtractor(zin, file);
        } catch (Exception ex) {
            return CollectionsKt.emptyList();
        }

        try {
            Enumeration<JarEntry> enumeration = zin.entries();
            Intrinsics.checkExpressionValueIsNotNull(enumeration, "zin.entries()");
            Iterable iterable = Collections.list(enumeration);
            Intrinsics.checkExpressionValueIsNotNull(iterable, "java.util.Collections.list(this)");

            // Only entries that are not images, dex code, the manifest, resources, properties or signing data
            List<JarEntry> list = new ArrayList<>();
            for (Object element : iterable) {
                JarEntry item = (JarEntry) element;
                Intrinsics.checkExpressionValueIsNotNull(item, "it");
                String name = item.getName();
                Intrinsics.checkExpressionValueIsNotNull(name, "it.name");
                // Matching is a case-sensitive substring test anywhere in the entry path.
                // "lib/index.js" is dropped because it contains "dex", while "res/ICON.PNG" is
                // kept.
                if ((StringsKt.contains(name, "png", false)) ||
                        (StringsKt.contains(item.getName(), "dex", false)) ||
                        (StringsKt.contains(item.getName(), "AndroidManifest", false)) ||
                        (StringsKt.contains(item.getName(), "arsc", false)) ||
                        (StringsKt.contains(item.getName(), "properties", false)) ||
                        (StringsKt.contains(item.getName(), "META-INF", false))) {
                    continue;
                }
                list.add(item);
            }
            int count = 0;
            for (JarEntry it : list) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // count is the number of entries extractEntry reports true for. ++count < 0
                // happens only on int overflow, which throws ArithmeticException into the catch
                // below and gives an empty list.
                if (zipEntryExtractor.extractEntry(it) && ++count < 0)
                    CollectionsKt.throwCountOverflow();
            }
            // Example: three kept entries with two extracted give count 2 and one pair; zero
            // extracted gives an empty list.
            if (count > 0) {
                return CollectionsKt.listOf(new Pair<>(sourceDir, packageName));
            }
            return CollectionsKt.emptyList();
        } catch (Exception ex) {
            ex.printStackTrace();

            return CollectionsKt.emptyList();
        } finally {
            CloseableKt.closeFinally(zin, null);
        }
    }

    /**
     * Copies the archive's classes.dex into the temporary directory under a random UUID-prefixed
     * name. It then returns one string per result of Md5Utils.md5All for that copy, each followed
     * by ":" and Md5Utils.hashFile of the whole archive. Any failure yields an empty list.
     */
    public final List<String> hashDexFiles(String sourceDir) {
        Intrinsics.checkParameterIsNotNull(sourceDir, "sourceDir");

        List<File> dexFiles = new ArrayList();

        File workDir = new File(Environment.getExternalStorageDirectory(), tmpDir);
        if (!workDir.exists())
            workDir.mkdirs();

        JarFile zin = null;
        try {
            zin = new JarFile(sourceDir);
            // Only the top-level classes.dex entry is read. When it is missing, getEntry returns
            // null, and the exception from the next calls is caught below, leaving dexFiles empty.
            ZipEntry zipEntry = zin.getEntry("classes.dex");

            InputStream input = zin.getInputStream(zipEntry);
            String path = zipEntry.getName();
            Intrinsics.checkExpressionValueIsNotNull(path, "zipEntry.name");

            // Keeps the text after the last "/", so the copy is named with the UUID directly
            // followed by "classes.dex".
            List parts = StringsKt.split(path, new String[]{"/"}, false, 0);
            String fileName = (String) parts.get(CollectionsKt.getLastIndex(parts));

            File localFile = new TempFile(workDir.getPath(), UUID.randomUUID().toString() + fileName);
            FileOutputStream output = new FileOutputStream(localFile);

            // Both streams are closed afterwards, keeping the first failure
            Throwable inputError = null;
            try {
                Throwable outputError = null;
                try {
                    Intrinsics.checkExpressionValueIsNotNull(input, "input");
                    ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                } catch (Throwable t) {
                    outputError = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(output, outputError);
                }
            } catch (Throwable t) {
                inputError = t;
                throw t;
            } finally {
                CloseableKt.closeFinally(input, inputError);
            }
            output.close();

            // Reached only after the copy finished, so a failed copy is never hashed.
            dexFiles.add(localFile);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            CloseableKt.closeFinally(zin, null);
        }

        if (dexFiles.size() > 0) {
            try {
                List<String> md5List = Md5Utils.md5All(dexFiles);
                Intrinsics.checkExpressionValueIsNotNull(md5List, "MD5.calculateMD5(dexFiles)");
                List<String> hashes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(md5List, 10));
                for (String it : md5List) {
                    // The whole-archive hash is computed again for each dex hash. With the single
                    // copied file, the list normally holds one entry.
                    hashes.add(it + ":" + Md5Utils.hashFile(new File(sourceDir)));
                }

                // Runs only when hashing succeeds; if it throws, the copied file stays in the
                // temporary directory.
                deleteListed(dexFiles);

                return hashes;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Deletes those files of the temporary directory that appear in list, compared by File.equals,
     * and returns each delete result in listing order. Returns null when the directory cannot be
     * listed.
     */
    private final List<Boolean> deleteListed(List<? extends File> list) {
        File tmp = new File(Environment.getExternalStorageDirectory(), tmpDir);
        File[] innerList = tmp.listFiles();
        if (innerList != null) {
            List<File> listed = new ArrayList<>();
            for (File item : innerList) {
                if (list.contains(item)) {
                    listed.add(item);
                }
            }

            List<Boolean> deleted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listed, 10));
            for (File it : listed) {
                deleted.add(it.delete());
            }
            return deleted;
        }

        return null;
    }

    /**
     * Walks dir top-down, dir itself first, and keeps each file the rule returns true for, in walk
     * order.
     */
    public final List<File> listMatching(File dir, Function1<? super File, Boolean> rule) {
        Intrinsics.checkParameterIsNotNull(dir, "dir");
        Intrinsics.checkParameterIsNotNull(rule, "rule");

        Sequence<File> walk = FilesKt.walkTopDown(dir);

        List<File> list = new ArrayList();

        Iterator it = walk.iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            try {
                if (rule.invoke(file))
                    list.add(file);
            } catch (Exception e) {
                // files the rule fails on are skipped
            }
        }

        return list;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
