/*
 * Runs the memory boost flow and the main screen's Boost button under Robolectric. The first test
 * installs nine apps, opens BoostActivity and advances time so its circle menu fills and opens,
 * then follows the hand-off to OkActivity and ResultActivity. The others set the last boost time
 * in SettingsPreferences, tap Boost in MainActivity's boom menu and check which screen opens.
 * CleanerTest reuses follow.
 */
package com.zendalor.ui.boost;

import static com.zendalor.TestSupport.context;
import static com.zendalor.TestSupport.idle;
import static com.zendalor.TestSupport.installApp;
import static com.zendalor.TestSupport.texts;
import static com.zendalor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.caltevo.circlemenu.CircleMenuView;
import com.nightonke.boommenu.BoomMenuButton;
import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.ui.main.MainActivity;
import com.zendalor.ui.ok.OkActivity;
import com.zendalor.ui.result.ResultActivity;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The memory boost: its circle menu flow, and the main screen's 50-minute rule. */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    SettingsPreferences settings;

    @Before
    public void setUp() throws Exception {
        settings = App.getComponent().getSettings();
    }

    @Test
    public void boostShowsSevenAppIconsAndEndsInMemoryJustOptimized() throws Exception {
        // Nine apps are installed so that the check for exactly seven icons shows the menu caps
        // its icons, rather than just showing every app.
        for (int i = 0; i < 9; i++) installApp("com.example.app" + i, ("dex\n035\0app" + i).getBytes(StandardCharsets.ISO_8859_1));
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        // The boost time is recorded as soon as the screen is set up, not when it finishes.
        assertTrue(settings.getLastBoostTime() > 0);
        waitFor("the app icons", () -> iconCount(boost.circleMenu) > 0);
        assertEquals(7, iconCount(boost.circleMenu));

        idle(400 + 600); // the menu opens; the FAB is clicked 1 s later
        assertNull(shadowOf(boost).getNextStartedActivity());
        // A further 1.6 s, 2.6 s in all, reaches the hand-off to OkActivity that the first 1 s did
        // not.
        idle(1000 + 600);
        Intent ok = shadowOf(boost).getNextStartedActivity();
        assertEquals(OkActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals("action_form_boost_result", ok.getAction());
        // "boots" is the key the boost adds to the completed set, spelled as the code spells it.
        assertTrue(settings.getCompleted().contains("boots"));

        Activity result = follow(ok);
        assertEquals("action_form_boost_result", result.getIntent().getAction());
        assertTrue(texts(result.findViewById(R.id.llResultItems)).contains(context().getString(R.string.memory_just_optimized)));
    }

    @Test
    public void boostWithinFiftyMinutesSaysAlreadyInOptimalState() {
        // 49 min 30 s sits 30 s inside the 50-minute limit, and the next test's 51 min 30 s sits
        // 90 s past it, so neither depends on the exact boundary.
        Intent next = tapBoost(TimeUnit.SECONDS.toMillis(49 * 60 + 30));
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("action_already_boosted", next.getAction());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        idle(500);
        String cards = texts(result.findViewById(R.id.llResultItems));
        assertTrue(cards.contains(context().getString(R.string.memory_already_in_optimal_state)));
        assertFalse(cards.contains(context().getString(R.string.memory_just_optimized)));
    }

    @Test
    public void boostIsOpenAgainAfterFiftyMinutesOrWhenNeverDone() {
        assertEquals(BoostActivity.class.getName(), tapBoost(TimeUnit.SECONDS.toMillis(51 * 60 + 30)).getComponent().getClassName());
        assertEquals(BoostActivity.class.getName(), tapBoost(-1).getComponent().getClassName());
    }

    /** Opens the main screen with the last boost the given time ago (-1: never) and taps Boost. */
    Intent tapBoost(long ago) {
        settings.acceptTerms();
        // -1 is passed through unchanged as "never boosted"; any other value becomes an absolute
        // time, ago milliseconds before now.
        settings.setLastBoostTime(ago == -1 ? -1 : System.currentTimeMillis() - ago);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BoomMenuButton menu = main.findViewById(R.id.bmb);
        menu.performClick();
        // Boom button 0 is Boost; the menu must be opened by the click above before the button is
        // clicked.
        menu.getBoomButton(0).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** OkActivity fills its bar and opens the screen it names. */
    public static Activity follow(Intent ok) {
        OkActivity okActivity = Robolectric.buildActivity(OkActivity.class, ok).setup().get();
        // 3 s lets OkActivity fill its bar and start the next screen; the 500 ms below lets
        // ResultActivity lay out its cards.
        idle(3000);
        Intent next = shadowOf(okActivity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        idle(500);
        return result;
    }

    static int iconCount(CircleMenuView menu) {
        int count = 0;
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            // The FAB is an ImageButton too, so it is excluded to count only app icons.
            if (child instanceof ImageButton && child != menu.getFabButton()) count++;
        }
        return count;
    }
}
