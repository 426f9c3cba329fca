/*
 * Tests the scanner's local checks against small files written under the app's files directory in
 * t/. The first test checks the byte search, including a match that overlaps an earlier partial
 * one. The APK test requires classes.dex and AndroidManifest.xml as root entries of a real zip.
 * The signature check finds the EICAR bytes only inside the first 524288 bytes of a file.
 * ApkScanner must close the archive after scanning or hashing it, which is checked through
 * /proc/self/fd. The md5 helpers return 32-character lowercase hex with leading zeros kept, and
 * null for a missing file.
 */
package app.scanner;

import static com.zendalor.TestSupport.VIRUS_DEX;
import static com.zendalor.TestSupport.context;
import static com.zendalor.TestSupport.writeApk;
import static com.zendalor.TestSupport.writeEicar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's local checks: byte search, APK recognition, the EICAR signature, and the md5 it sends. */
@RunWith(RobolectricTestRunner.class)
public class ApkScanUtilsTest {

    private static byte[] bytes(String text) {
        // ISO-8859-1 maps each char to exactly one byte, so the expected indexes count bytes.
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static File write(String name, byte[]... parts) throws Exception {
        File file = new File(context().getFilesDir(), "t/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The parts are written back to back, so a test can place the signature at a chosen
            // offset.
            for (byte[] part : parts) out.write(part);
        }
        return file;
    }

    @Test
    public void indexOfBytesFindsTheFirstMatchAfterPartialOnes() {
        // At offset 0 the first six bytes match, but 'b' meets the pattern's final 'c'. The real
        // match starts inside that partial match at 4, so a search that skips past the partial
        // match would miss it.
        assertEquals(4, ApkScanUtils.indexOfBytes(bytes("aabaaabaaac"), bytes("aabaaac")));
        assertEquals(0, ApkScanUtils.indexOfBytes(bytes("abcabc"), bytes("abc")));
        // This match ends on the last byte of the text, which checks the loop's upper bound.
        assertEquals(3, ApkScanUtils.indexOfBytes(bytes("ababcab"), bytes("bcab")));
        assertEquals(-1, ApkScanUtils.indexOfBytes(bytes("ababab"), bytes("abac")));
        // A pattern longer than the text gives -1 rather than an out-of-range read.
        assertEquals(-1, ApkScanUtils.indexOfBytes(bytes("ab"), bytes("abc")));
    }

    @Test
    public void isApkFileNeedsBothDexAndManifest() throws Exception {
        assertTrue(ApkScanUtils.isApkFile(writeApk(new File(context().getFilesDir(), "t/game.apk"), VIRUS_DEX)));
        File dexOnly = new File(context().getFilesDir(), "t/dex.zip");
        dexOnly.getParentFile().mkdirs();
        // The manifest sits only under res/, so a manifest in a subfolder must not count.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dexOnly))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(VIRUS_DEX);
            zip.putNextEntry(new ZipEntry("res/AndroidManifest.xml"));
        }
        assertFalse(ApkScanUtils.isApkFile(dexOnly));
        // The names appear only as text in a non-zip file, which must not pass as an APK.
        assertFalse(ApkScanUtils.isApkFile(write("notes.txt", bytes("classes.dex AndroidManifest.xml"))));
        assertFalse(ApkScanUtils.isApkFile(new File(context().getFilesDir(), "t/missing.apk")));
    }

    @Test
    public void containsSignatureSearchesTheFirstHalfMegabyte() throws Exception {
        File eicar = writeEicar(new File(context().getFilesDir(), "t/eicar.com"));
        byte[] signature = Files.readAllBytes(eicar.toPath());
        assertTrue(ApkScanUtils.containsSignature(eicar.getPath()));
        // The signature after 1000 zero bytes is still found, so the search is not tied to the
        // start of the file.
        assertTrue(ApkScanUtils.containsSignature(write("inside.bin", new byte[1000], signature).getPath()));
        // The APK holds the listed dex but no EICAR bytes, and this check looks only for EICAR.
        assertFalse(ApkScanUtils.containsSignature(writeApk(new File(context().getFilesDir(), "t/clean.apk"), VIRUS_DEX).getPath()));
        // Past the first 524288 bytes nothing is searched.
        assertFalse(ApkScanUtils.containsSignature(write("large.bin", new byte[524288], signature).getPath()));
        assertFalse(ApkScanUtils.containsSignature(new File(context().getFilesDir(), "t/missing.com").getPath()));
    }

    /** Whether this process holds the file open (Linux: /proc/self/fd). */
    private static boolean isOpen(File file) throws Exception {
        // Descriptor links point at resolved paths, so the file is resolved too before comparing.
        Path real = file.toPath().toRealPath();
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    if (Files.readSymbolicLink(fd).equals(real)) return true;
                } catch (IOException closedMeanwhile) {
                    // another thread closed it
                }
            }
        }
        return false;
    }

    @Test
    public void scanApkAndHashDexFilesCloseTheArchive() throws Exception {
        File apk = writeApk(new File(context().getFilesDir(), "t/opened.apk"), VIRUS_DEX);
        ApkScanner.INSTANCE.scanApk(apk.getPath(), "com.example.opened");
        assertFalse(isOpen(apk));
        // The APK holds one classes.dex, so there is one hash.
        assertEquals(1, ApkScanner.INSTANCE.hashDexFiles(apk.getPath()).size());
        assertFalse(isOpen(apk));
    }

    @Test
    public void md5IsLowercaseZeroPaddedHexOrNullForAMissingFile() throws Exception {
        File leadingZeros = write("zero.txt", bytes("zendalor-1059"));
        assertEquals("007992a1fba45f4efe094f4f88ca8eab", Md5Utils.md5(leadingZeros));
        // An empty file gives the well-known md5 of empty input.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.md5(write("empty.txt")));
        // Longer than one 32 KiB read.
        byte[] large = new byte[100000];
        // The 100000 bytes are three full 32768-byte reads plus 1696, so the digest must carry
        // across reads.
        for (int i = 0; i < large.length; i++) large[i] = (byte) (i % 251);
        assertEquals("28cb595c158e9b74e34ae9e8da710fff", Md5Utils.md5Stream(new ByteArrayInputStream(large)));
        File missing = new File(context().getFilesDir(), "t/missing.txt");
        assertNull(Md5Utils.md5(missing));
        // The missing file's null is dropped, so only one hash is left.
        assertEquals(List.of("007992a1fba45f4efe094f4f88ca8eab"), Md5Utils.md5All(Arrays.asList(missing, leadingZeros)));
    }
}
