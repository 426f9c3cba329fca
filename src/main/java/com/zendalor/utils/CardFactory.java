/*
 * Builds result cards for the tasks not yet completed. The full key set "boots", "scanApps",
 * "cleaner", minus the keys recorded as completed, selects entries from a fixed map of cards, each
 * with an icon, texts, a button label and a target activity. For example, with only "boots"
 * completed, the list holds the scan and cleaner cards.
 */
package com.zendalor.utils;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.prefs.CompletedStore;
import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.persistence.ResultItem;
import com.zendalor.ui.boost.BoostActivity;
import com.zendalor.ui.cleaner.CleanerActivity;
import com.zendalor.ui.scan.ScanActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CardFactory
{
    public static List<ResultItem> getCardsFor(SettingsPreferences preferences)
    {
        Set<String> missing = getMissingKeys(preferences);
        Map<String, ResultItem> store = buildCardMap();
        List<ResultItem> toShow = new ArrayList<>();
        for (String typ : missing)
        {
            // Every key from getAllKeys is also a key in buildCardMap, so get never misses; list
            // order follows HashSet iteration, not a fixed order.
            toShow.add(store.get(typ));
        }
        return toShow;
    }

    public static Set<String> getAllKeys()
    {
        // A new mutable set on each call, so getMissingKeys can removeAll from it without
        // affecting later calls.
        return new HashSet<>(Arrays.asList("boots", "scanApps", "cleaner"));
    }

    private static Set<String> getMissingKeys(CompletedStore completedStore)
    {
        Set<String> completed = completedStore.getCompleted();
        Set<String> allKeys = getAllKeys();
        // Completed keys outside the three known ones are ignored by removeAll.
        allKeys.removeAll(completed);
        return allKeys;
    }


    private static Map<String, ResultItem> buildCardMap()
    {
        Map<String, ResultItem> map = new HashMap<>();

        map.put("boots", new ResultItem(
                R.drawable.ic_rocket_wired,
                R.string.card_result_ram_booster_title,
                R.string.card_result_ram_booster_content,
                R.string.card_result_ram_booster_btn,
                BoostActivity.class)
        );

        map.put("scanApps", new ResultItem(
                R.drawable.ic_scan_wired,
                R.string.card_result_virus_scan_title,
                R.string.card_result_virus_scan_content,
                R.string.card_result_virus_scan_btn,
                ScanActivity.class)
        );

        map.put("cleaner", new ResultItem(
                R.drawable.ic_broom_wired,
                R.string.card_result_junk_cleaner_title,
                R.string.card_result_junk_cleaner_content,
                R.string.card_result_junk_cleaner_btn,
                CleanerActivity.class)
        );

        return map;
    }
}
