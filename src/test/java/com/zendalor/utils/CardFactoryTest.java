/*
 * CardFactory.getCardsFor turns the app's settings into suggestion cards. The test reduces each
 * list to the set of activity classes those cards open, then marks features done one key at a time
 * and watches their cards disappear. The settings object is the app component's own, so each
 * markDone changes what the next getCardsFor call sees.
 */
package com.zendalor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zendalor.App;
import com.zendalor.persistence.ResultItem;
import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.ui.boost.BoostActivity;
import com.zendalor.ui.cleaner.CleanerActivity;
import com.zendalor.ui.scan.ScanActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The suggestion cards: one per feature not yet done, as the jobs mark them done. */
@RunWith(RobolectricTestRunner.class)
public class CardFactoryTest {

    /**
     * A set makes the check independent of card order. Two cards for the same screen count as one.
     */
    private static Set<Class> screens(List<ResultItem> cards) {
        Set<Class> screens = new HashSet<>();
        for (ResultItem card : cards) screens.add(card.activityClass);
        return screens;
    }

    @Test
    public void doneFeaturesHideTheirCards() {
        SettingsPreferences settings = App.getComponent().getSettings();
        List<ResultItem> cards = CardFactory.getCardsFor(settings);
        // With nothing marked done, each of the three features has a card.
        assertEquals(Set.of(BoostActivity.class, ScanActivity.class, CleanerActivity.class), screens(cards));

        // The keys the boost and cleaner jobs store.
        settings.markDone("boots");
        settings.markDone("cleaner");
        assertEquals(Set.of(ScanActivity.class), screens(CardFactory.getCardsFor(settings)));

        // The scan's key; once it is marked, no feature is left undone.
        settings.markDone("scanApps");
        assertTrue(CardFactory.getCardsFor(settings).isEmpty());
        // All three keys have been marked done, yet getAllKeys still returns three, so filtering
        // by done keys does not shrink the key list itself.
        assertEquals("a later call starts from every key again", 3, CardFactory.getAllKeys().size());
    }
}
