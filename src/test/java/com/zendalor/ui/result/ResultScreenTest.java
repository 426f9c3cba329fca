/*
 * Opens ResultActivity directly with an action and an "extra_args" bundle, then checks the cards
 * it lays out in resultsContainer. These include virus app and virus file cards backed by DAO
 * rows, the real-time protection card, the rating card, suggestion cards, a settings popup and the
 * single card of the no-internet case. Each test first seeds settings, installed packages or rows,
 * then calls open(), which blocks on the background executor and idles the looper before
 * returning. Cards are found by tag (the package name) or by any TextView in them showing a text.
 * Actions go through each card's tvAction view.
 */
package com.zendalor.ui.result;

import static com.zendalor.TestSupport.idle;
import static com.zendalor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendalor.App;
import com.zendalor.TestSupport;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.model.ReportModel;
import com.zendalor.persistence.VirusDao;
import com.zendalor.persistence.VirusItem;
import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.ui.boost.BoostActivity;
import com.zendalor.ui.cleaner.CleanerActivity;
import com.zendalor.ui.ignore_list.IgnoreListActivity;
import com.zendalor.ui.main.MainActivity;
import com.zendalor.ui.ok.OkActivity;
import com.zendalor.ui.scan.ScanActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The result screen as OkActivity opens it (action + "extra_args"): each card variant and what its
 * buttons do to the screen, the database and the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    static final String PKG = "com.example.infected";

    Application app;
    SettingsPreferences settings;
    VirusDao dao;

    /**
     * Taken fresh per test from the running application; settings and dao are the app component's
     * instances that the screen also reads.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        settings = App.getComponent().getSettings();
        dao = App.getComponent().getDao();
    }

    /**
     * Builds the activity through resume with the given action and bundle; the tests pass null for
     * actions that need no report.
     */
    ResultActivity open(String action, Bundle extra) {
        Intent intent = new Intent(app, ResultActivity.class).setAction(action).putExtra("extra_args", extra);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // Blocks on a no-op job on the background executor, then idles 500 ms so the screen has
        // time to show what it started during creation.
        db(() -> null);
        idle(500);
        return activity;
    }

    /**
     * One report entry with a count of 3 under the given key; the tests pair extra_scan_report
     * with the scan result action and extra_junk_report with the clean result action.
     */
    static Bundle report(String key) {
        ArrayList<ReportModel> reports = new ArrayList<>();
        reports.add(new ReportModel(R.drawable.ic_apps_all1, 3, R.string.result_apps_checked));
        Bundle extra = new Bundle();
        extra.putParcelableArrayList(key, reports);
        return extra;
    }

    /** The card in the list that shows the given text, or null. */
    static View card(ResultActivity activity, String text) {
        // Only direct children of resultsContainer count as cards; the first one holding the text
        // anywhere below it wins.
        for (int i = 0; i < activity.resultsContainer.getChildCount(); i++) {
            View card = activity.resultsContainer.getChildAt(i);
            if (shows(card, text)) return card;
        }
        return null;
    }

    static boolean shows(View view, String text) {
        // contentEquals compares the String with the CharSequence, which may be a Spanned, without
        // converting it; a TextView matches only on the exact whole text, not a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Runs database work on the app's background executor (Room refuses the main thread). */
    static <T> T db(Supplier<T> work) {
        return CompletableFuture.supplyAsync(work, App.getExecutors().background()).join();
    }

    /**
     * Overload for work with no result; join() again rethrows any failure wrapped in a
     * CompletionException.
     */
    static void db(Runnable work) {
        CompletableFuture.runAsync(work, App.getExecutors().background()).join();
    }

    /**
     * Every card variant here exposes its button as tvAction, so one helper presses any of them.
     */
    static void tap(View card) {
        card.findViewById(R.id.tvAction).performClick();
    }

    @Test
    public void virusAppCardUninstallsAndIgnores() throws Exception {
        TestSupport.installApp(PKG, TestSupport.VIRUS_DEX);
        // A fixed lastUpdateTime gives the card a known install date to check against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PKG).lastUpdateTime =
                new GregorianCalendar(2024, Calendar.MARCH, 14, 12, 0).getTimeInMillis();
        db(() -> dao.insertVirus(new VirusItem(PKG, TestSupport.VIRUS_NAME, false, true, false)));
        // The report bundle yields the summary card, and the virus row yields a card tagged with
        // the package name.
        ResultActivity activity = open("action_form_scan_result", report("extra_scan_report"));
        waitFor("virus app card", () -> activity.resultsContainer.findViewWithTag(PKG) != null);
        View card = activity.resultsContainer.findViewWithTag(PKG);
        assertTrue(shows(card, activity.getString(R.string.containing_virus) + " " + TestSupport.VIRUS_NAME));
        assertTrue(shows(card, activity.getString(R.string.install_date) + " 2024-03-14"));
        assertNotNull(card(activity, activity.getString(R.string.system_scan_result)));

        // One unignored virus row puts the header in the danger state with a count of 1.
        assertEquals(activity.getString(R.string.scan_result_status_danger), activity.title1.getText().toString());
        assertEquals("1 issues found", activity.title2.getText().toString());

        // The action logs an analytics event and starts ACTION_DELETE with the package URI.
        tap(card);
        assertTrue(FirebaseAnalytics.EVENTS.contains("on_m_uninstall_from_result"));
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:" + PKG), uninstall.getData());

        // Ignore is chosen by calling the options menu's listener directly. The row becomes
        // ignored in the database, its card leaves the list, and the header turns safe since no
        // unignored virus remains.
        card.findViewById(R.id.ivOptions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_ignore));
        waitFor("row ignored", () -> db(() -> dao.isIgnored(PKG)));
        waitFor("card gone", () -> activity.resultsContainer.findViewWithTag(PKG) == null);
        assertEquals(activity.getString(R.string.finish_safe), activity.title1.getText().toString());
    }

    @Test
    public void appCardsNameTheListedAppElseSayMalware() throws Exception {
        // gone has a row but is never installed.
        String gone = "com.example.gone";
        TestSupport.installApp(PKG, TestSupport.VIRUS_DEX);
        db(() -> {
            dao.insertVirus(new VirusItem(PKG, TestSupport.VIRUS_NAME, false, true, false));
            dao.insertVirus(new VirusItem(gone, TestSupport.VIRUS_NAME, false, true, false));
        });
        ResultActivity activity = open("action_form_scan_result", report("extra_scan_report"));
        waitFor("virus app cards", () -> activity.resultsContainer.findViewWithTag(PKG) != null
                && activity.resultsContainer.findViewWithTag(gone) != null);
        // PackageHelper finds the installed app, whose label titles its card; the other keeps the generic title.
        assertTrue(shows(activity.resultsContainer.findViewWithTag(PKG), PKG));
        assertTrue(shows(activity.resultsContainer.findViewWithTag(gone), activity.getString(R.string.malware)));
        assertFalse(shows(activity.resultsContainer.findViewWithTag(gone), gone));
    }

    @Test
    public void removedPackageCardDisappears() throws Exception {
        TestSupport.installApp(PKG, TestSupport.VIRUS_DEX);
        db(() -> dao.insertVirus(new VirusItem(PKG, TestSupport.VIRUS_NAME, false, true, false)));
        ResultActivity activity = open("action_form_scan_result", report("extra_scan_report"));
        waitFor("virus app card", () -> activity.resultsContainer.findViewWithTag(PKG) != null);

        // The package is removed from the shadow package manager and ACTION_PACKAGE_REMOVED is
        // broadcast; the test then waits for both the row and the card to go.
        shadowOf(app.getPackageManager()).removePackage(PKG);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + PKG)));
        waitFor("row deleted", () -> db(() -> dao.getVirusByPackage(PKG)) == null);
        waitFor("card gone", () -> activity.resultsContainer.findViewWithTag(PKG) == null);
    }

    @Test
    public void virusFileCardRemovesTheFile() throws Exception {
        // writeEicar returns the file it wrote, whose path becomes the row key; file rows use the
        // flags false, false, true, where app rows in these tests use false, true, false.
        File file = TestSupport.writeEicar(new File(TestSupport.externalStorage(), "Download/eicar.com"));
        // A folder that holds a file cannot be deleted, as a file the app may not delete.
        File kept = TestSupport.writeEicar(new File(TestSupport.externalStorage(), "Download/kept.com/eicar.com")).getParentFile();
        db(() -> {
            dao.insertVirus(new VirusItem(file.getPath(), "EICAR-Test-File", false, false, true));
            dao.insertVirus(new VirusItem(kept.getPath(), "EICAR-Test-File", false, false, true));
        });
        // The clean result action with a junk report shows the files summary card beside one card
        // per file path.
        ResultActivity activity = open("action_form_clean_result", report("extra_junk_report"));
        waitFor("virus file cards", () -> card(activity, file.getPath()) != null && card(activity, kept.getPath()) != null);
        assertNotNull(card(activity, activity.getString(R.string.files_scan_result)));

        // kept is tapped first, so the checks below show that a failed delete neither drops its
        // row nor stops the next card's delete.
        tap(card(activity, kept.getPath()));
        tap(card(activity, file.getPath()));
        assertFalse(file.exists());
        waitFor("row deleted", () -> db(() -> dao.getVirusByPackage(file.getPath())) == null);
        waitFor("card gone", () -> card(activity, file.getPath()) == null);
        // What is still on the disk keeps its row and its card.
        assertTrue(kept.exists());
        assertNotNull(db(() -> dao.getVirusByPackage(kept.getPath())));
        assertNotNull(card(activity, kept.getPath()));
    }

    @Test
    public void protectionCardEnablesRealTimeAfterPermission() {
        // The boost result action needs no bundle and still lays out the protection card while
        // real-time scanning is off.
        ResultActivity activity = open("action_form_boost_result", null);
        waitFor("protection card", () -> card(activity, activity.getString(R.string.real_time_protection)) != null);
        tap(card(activity, activity.getString(R.string.real_time_protection)));
        // The tap only requests storage; the setting stays off until a grant comes back.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(settings.isRealTimeScanEnabled());

        // The grant is applied to the application and then delivered by calling the callback
        // directly, which turns real-time scanning on and removes the card.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(10, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        waitFor("real-time protection on", () -> settings.isRealTimeScanEnabled());
        waitFor("card gone", () -> card(activity, activity.getString(R.string.real_time_protection)) == null);
    }

    @Test
    public void protectionCardShowsOnceWhileProtectionIsOff() {
        String title = RuntimeEnvironment.getApplication().getString(R.string.real_time_protection);
        // With protection on there is no card; once it is off the card appears on the first open
        // and not on the next, though protection is still off.
        settings.setRealTimeScanEnabled(true);
        assertNull(card(open("action_already_boosted", null), title));
        settings.setRealTimeScanEnabled(false);
        assertNotNull(card(open("action_already_boosted", null), title));
        assertNull(card(open("action_already_boosted", null), title));
    }

    @Test
    public void ratingCardOpensStoreForHighRating() {
        // Three uses make the rating card appear, and it sits at index 0, above every other card.
        for (int i = 0; i < 3; i++) settings.incrementUseCount();
        ResultActivity activity = open("action_already_boosted", null);
        View card = card(activity, activity.getString(R.string.like_this_app));
        assertEquals(0, activity.resultsContainer.indexOfChild(card));

        ((RatingBar) card.findViewById(R.id.ratingBar)).setRating(4);
        idle(100);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().contains("id=com.zendalor.antivirus.mobile"));
        assertTrue(settings.isAlreadyRated());
        assertNull(card(open("action_already_boosted", null), activity.getString(R.string.like_this_app)));
    }

    @Test
    public void lowRatingOnlyStopsThePrompt() {
        for (int i = 0; i < 3; i++) settings.incrementUseCount();
        ResultActivity activity = open("action_already_boosted", null);
        ((RatingBar) card(activity, activity.getString(R.string.like_this_app)).findViewById(R.id.ratingBar)).setRating(3);
        idle(100);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(settings.isAlreadyRated());
    }

    @Test
    public void ratingCardWaitsForTheThirdUse() {
        // Two uses are one short of the three the rating card needs.
        settings.incrementUseCount();
        settings.incrementUseCount();
        ResultActivity activity = open("action_already_boosted", null);
        assertNull(card(activity, activity.getString(R.string.like_this_app)));
    }

    @Test
    public void suggestionCardsOpenTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The three arrays are parallel: index i holds a suggestion card's button text, its
        // expected title and the screen its button opens.
        int[] buttons = {R.string.card_result_ram_booster_btn, R.string.card_result_virus_scan_btn, R.string.card_result_junk_cleaner_btn};
        int[] titles = {R.string.card_result_ram_booster_title, R.string.card_result_virus_scan_title, R.string.card_result_junk_cleaner_title};
        Class<?>[] screens = {BoostActivity.class, ScanActivity.class, CleanerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A new screen is opened for each suggestion because tapping one finishes the
            // activity.
            ResultActivity activity = open("action_form_boost_result", null);
            String button = activity.getString(buttons[i]);
            waitFor("suggestion card", () -> card(activity, button) != null);
            assertEquals(activity.getString(titles[i]), ((TextView) card(activity, button).findViewById(R.id.tvTitle)).getText().toString());
            tap(card(activity, button));
            // The idle gives the screen time to start the next activity before its intent is read.
            idle(400);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void eachResultScreenDrawsItsOwnShadow() {
        // Two separate opens must not share one background Drawable instance for shadowTop.
        Drawable first = open("action_already_boosted", null).findViewById(R.id.shadowTop).getBackground();
        assertNotSame(first, open("action_already_boosted", null).findViewById(R.id.shadowTop).getBackground());
    }

    @Test
    public void settingsPopupTogglesProtectionAndOpensIgnoreList() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResultActivity activity = open("action_already_boosted", null);
        // Storage is granted beforehand, so the first row turns protection on at once; reopening
        // the popup reads the new state, so its checkbox is then checked.
        ViewGroup items = showSettings(activity);
        assertFalse(((CheckBox) items.findViewById(R.id.customItemCheckbox)).isChecked());
        items.getChildAt(0).performClick();
        assertTrue(settings.isRealTimeScanEnabled());
        assertTrue(((CheckBox) showSettings(activity).findViewById(R.id.customItemCheckbox)).isChecked());

        // The popup's second row opens the ignore list.
        showSettings(activity).getChildAt(1).performClick();
        assertEquals(IgnoreListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps the settings icon and returns the content view of the newest popup window, whose
     * children are the menu rows.
     */
    static ViewGroup showSettings(ResultActivity activity) {
        activity.findViewById(R.id.ivSettings).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ViewGroup) popup.getContentView();
    }

    @Test
    public void dismissingTheLastCardReturnsToMain() {
        // Marking the protection card as shown keeps it out, so the no-internet case lays out
        // exactly one card.
        settings.markDefenderCardShown(true);
        ResultActivity activity = open("no_internet_connection", null);
        assertEquals(activity.getString(R.string.cloudscan_failed), activity.title1.getText().toString());
        assertEquals(1, activity.resultsContainer.getChildCount());
        // Acting on the last card empties the list, so the screen starts OkActivity with action
        // main, which in turn starts MainActivity.
        tap(card(activity, activity.getString(R.string.cloudscan_failed_desc)));
        Intent ok = shadowOf(activity).getNextStartedActivity();
        assertEquals(OkActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals("main", ok.getAction());

        OkActivity okActivity = Robolectric.buildActivity(OkActivity.class, ok).setup().get();
        waitFor("main screen", () -> shadowOf(okActivity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(okActivity).getNextStartedActivity().getComponent().getClassName());
    }
}
