/*
 * Exercises the app's VirusDao on its database: replace-on-insert by package, deletion, the
 * ignored flag and lookups of unknown packages. Each DAO call goes through db, which runs the work
 * on the app's background executor and blocks on the future. Every batch of writes therefore ends
 * before the test reads or asserts.
 */
package com.zendalor.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zendalor.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The virus table's queries through the DAO the app builds (App.getComponent().getDao()), on its background executor. */
@RunWith(RobolectricTestRunner.class)
public class VirusDaoTest {

    /**
     * The get call blocks until the work is done. Any exception thrown inside comes back wrapped
     * in an ExecutionException and fails the test.
     */
    private static <T> T db(Supplier<T> work) throws Exception {
        return CompletableFuture.supplyAsync(work, App.getExecutors().background()).get();
    }

    /**
     * This overload is for write batches that return nothing; it still blocks until the batch has
     * finished.
     */
    private static void db(Runnable work) throws Exception {
        CompletableFuture.runAsync(work, App.getExecutors().background()).get();
    }

    /**
     * Sorting makes the assertions independent of query order. For example, "/sdcard/..." sorts
     * before "com...." because '/' comes before 'c'.
     */
    private static List<String> names(List<VirusItem> items) {
        List<String> names = new ArrayList<>();
        for (VirusItem item : items) names.add(item.packageName + "=" + item.virusName);
        Collections.sort(names);
        return names;
    }

    @Test
    public void insertReplacesTheSamePackageAndDeleteRemovesOnlyItsRow() throws Exception {
        VirusDao dao = App.getComponent().getDao();
        db(() -> {
            // The second insert uses the same package, so it replaces this row, and only the new
            // virus name survives (checked below). Judging by the assertions, the last two flags
            // are installed and file.
            dao.insertVirus(new VirusItem("com.example.trojan", "Old.Name", false, true, false));
            dao.insertVirus(new VirusItem("com.example.trojan", "Android.Trojan.SmsSender", false, true, false));
            dao.insertVirus(new VirusItem("/sdcard/Download/eicar.com", "Eicar", false, false, true));
        });
        assertEquals(List.of("/sdcard/Download/eicar.com=Eicar", "com.example.trojan=Android.Trojan.SmsSender"),
                names(db(dao::getNonIgnoredViruses)));

        // Each column comes back in its own field.
        VirusItem file = db(() -> dao.getVirusByPackage("/sdcard/Download/eicar.com"));
        assertTrue(file.isFile());
        assertFalse(file.installed);
        assertFalse(file.isIgnored());
        assertEquals("Eicar", file.virusName);
        VirusItem app = db(() -> dao.getVirusByPackage("com.example.trojan"));
        assertFalse(app.isFile());
        assertTrue(app.installed);

        db(() -> {
            // Deleting a package that has no row is a no-op and must not throw.
            dao.deleteVirus("com.example.trojan");
            dao.deleteVirus("com.example.unknown");
        });
        assertNull(db(() -> dao.getVirusByPackage("com.example.trojan")));
        assertEquals(List.of("/sdcard/Download/eicar.com=Eicar"), names(db(dao::getNonIgnoredViruses)));
    }

    @Test
    public void ignoringMovesARowBetweenTheTwoListsAndIsIgnoredFollows() throws Exception {
        VirusDao dao = App.getComponent().getDao();
        db(() -> {
            dao.insertVirus(new VirusItem("com.example.a", "A", false, true, false));
            dao.insertVirus(new VirusItem("com.example.b", "B", false, true, false));
            dao.setIgnored(true, "com.example.a");
            // Setting the flag on an unknown package changes nothing and creates no row, as the
            // assertions that follow check.
            dao.setIgnored(true, "com.example.unknown");
        });
        assertEquals(List.of("com.example.a=A"), names(db(dao::getIgnoredViruses)));
        assertEquals(List.of("com.example.b=B"), names(db(dao::getNonIgnoredViruses)));
        assertTrue(db(() -> dao.isIgnored("com.example.a")));
        assertFalse(db(() -> dao.isIgnored("com.example.b")));
        assertFalse("an unknown package is not ignored, and setIgnored made no row", db(() -> dao.isIgnored("com.example.unknown")));
        assertNull(db(() -> dao.getVirusByPackage("com.example.unknown")));

        // Clearing the flag moves the row back, leaving the ignored list empty.
        db(() -> dao.setIgnored(false, "com.example.a"));
        assertTrue(db(dao::getIgnoredViruses).isEmpty());
        assertEquals(List.of("com.example.a=A", "com.example.b=B"), names(db(dao::getNonIgnoredViruses)));
    }
}
