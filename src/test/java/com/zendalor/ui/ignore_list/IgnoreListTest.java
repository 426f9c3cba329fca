/*
 * Checks the ignore list screen against rows stored through the DAO. Two apps marked ignored and
 * one not are inserted, and the screen must show just the two ignored ones. Clicking a row's
 * remove control must then delete that row from the database and reload the list down to the other
 * one. Database access goes through db(), which blocks the test thread until the background
 * executor has run the work. The screen's own loading is awaited with waitFor.
 */
package com.zendalor.ui.ignore_list;

import static com.zendalor.TestSupport.idle;
import static com.zendalor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendalor.App;
import com.zendalor.TestSupport;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.persistence.VirusDao;
import com.zendalor.persistence.VirusItem;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ignore list as the result screen's settings popup opens it: ignored rows, and removing one. */
@RunWith(RobolectricTestRunner.class)
public class IgnoreListTest {

    /** Runs database work on the app's background executor (Room refuses the main thread). */
    static <T> T db(Supplier<T> work) {
        // join() blocks until the work finishes and rethrows any failure wrapped in a
        // CompletionException, so a DAO error fails the test at this call.
        return CompletableFuture.supplyAsync(work, App.getExecutors().background()).join();
    }

    @Test
    public void listsIgnoredRowsAndRemovesOne() throws Exception {
        // Only the two ignored packages are installed; the third row exists only in the database.
        TestSupport.installApp("com.example.ignored", TestSupport.VIRUS_DEX);
        TestSupport.installApp("com.example.kept", TestSupport.VIRUS_DEX);
        VirusDao dao = App.getComponent().getDao();
        db(() -> {
            // The third constructor argument is what separates these rows: the final checks read
            // kept back from getIgnoredViruses and shown from getNonIgnoredViruses.
            dao.insertVirus(new VirusItem("com.example.ignored", TestSupport.VIRUS_NAME, true, true, false));
            dao.insertVirus(new VirusItem("com.example.kept", TestSupport.VIRUS_NAME, true, true, false));
            dao.insertVirus(new VirusItem("com.example.shown", TestSupport.VIRUS_NAME, false, true, false));
            return null;
        });

        IgnoreListActivity activity = Robolectric.buildActivity(IgnoreListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_whitelist);
        // The adapter fills in after the activity is set up, so the test polls until exactly two
        // child views exist; shown, not being ignored, must not add a third.
        waitFor("ignored rows", () -> list.getChildCount() == 2);
        View row = rowFor(list, "com.example.ignored");
        assertNotNull(row);
        assertNotNull(rowFor(list, "com.example.kept"));

        row.findViewById(R.id.chbRemove).performClick();
        // Waits first for the row to vanish from the database, then for the adapter to drop to one
        // item.
        waitFor("row deleted", () -> db(() -> dao.getVirusByPackage("com.example.ignored")) == null);
        waitFor("list reloaded", () -> list.getAdapter().getItemCount() == 1);
        // A short idle lets the RecyclerView lay out the reloaded adapter, so the child count
        // below matches the item count.
        idle(100);
        assertNotNull(rowFor(list, "com.example.kept"));
        assertEquals(1, list.getChildCount());
        assertEquals("com.example.kept", db(dao::getIgnoredViruses).get(0).getName());
        assertEquals("com.example.shown", db(dao::getNonIgnoredViruses).get(0).getName());
    }

    /**
     * Returns the first visible row whose collected texts contain the label, or null; only
     * laid-out children are searched, not every adapter item.
     */
    static View rowFor(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (TestSupport.texts(row).contains(label)) return row;
        }
        return null;
    }
}
