/*
 * Reads and writes app state in the private shared-preferences file named settings: completed
 * entries, last boost and scan times, a use counter, several flags and the ad personalization
 * choice. Each method opens the file through the Context on every call. Writes using commit block
 * until saved, while those using apply return at once and save in the background.
 */
package com.zendalor.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendalor.model.AdPersonalization;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SettingsPreferences implements CompletedStore {
    private Context context;

    public SettingsPreferences(Context context) {
        this.context = context;
    }

    public void markDone(String entry) {

        // Copies into a new set before adding, because the set getStringSet returns must not be
        // changed in place.
        Set<String> completed = new HashSet<>(getCompleted());
        completed.add(entry);

        context.getSharedPreferences("settings", Context.MODE_PRIVATE).
                edit().putStringSet("done_last", completed).commit();
    }

    @Override
    public Set<String> getCompleted() {

        // With nothing stored this returns an empty set; callers should not modify what comes
        // back.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getStringSet("done_last", new HashSet<String>());
    }

    public void setLastBoostTime(long value) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putLong("time_last_boost", value).apply();
    }

    /**
     * Stores raw milliseconds and a formatted text copy under separate keys, in two separate apply
     * calls.
     */
    public void setLastScanTime(long value) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putLong("time_last_scan_millis", value).apply();
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("time_last_scan", formatTime(value)).apply();
    }

    public long getLastBoostTime() {
        // Returns -1 when no boost time is stored; getLastScanMillis uses the same default for
        // scans.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getLong("time_last_boost", -1);
    }

    public long getLastScanMillis() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getLong("time_last_scan_millis", -1);
    }

    private String formatTime(long millis) {
        // Uses the default locale and time zone; for example 0 in UTC with an English locale
        // formats as Jan 01, 1970 00:00.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
        return sdf.format(new Date(millis));
    }

    public int getUseCount() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("use_count", 0);
    }

    public void incrementUseCount() {
        // With no stored count the read gives 0, so the first call stores 1.
        int count = getUseCount();
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).
                edit().putInt("use_count", count + 1).commit();
    }

    public void markDefenderCardShown(boolean isShown) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).
                edit().putBoolean("defender_card_shown", true).apply();
    }

    public boolean isDefenderCardShown() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("defender_card_shown", false);
    }

    /**
     * These flags read false until the matching setter below writes true.
     */
    public boolean isTermsAccepted() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("terms_accepted", false);
    }

    public boolean isPermissionDenied() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("permission_denied", false);
    }

    public boolean isAlreadyRated() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("already_rated", false);
    }

    public boolean isRealTimeScanEnabled() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("real_time_scan_enabled", false);
    }

    public void setRealTimeScanEnabled(boolean enabled) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).
                edit().putBoolean("real_time_scan_enabled", enabled).commit();
    }

    /**
     * acceptTerms, denyPermission and markRated only ever write true; nothing in this class clears
     * those flags.
     */
    public void acceptTerms() {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).
                edit().putBoolean("terms_accepted", true).commit();
    }

    public void denyPermission() {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).
                edit().putBoolean("permission_denied", true).commit();
    }

    public void markRated() {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).
                edit().putBoolean("already_rated", true).apply();
    }

    public void registerListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {

        // The preferences hold listeners only weakly, so a caller must keep its own reference for
        // callbacks to continue.
        if (listener != null) {
            context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                    .registerOnSharedPreferenceChangeListener(listener);
        }
    }

    public void setUserStatus(AdPersonalization status) {
        // Stores the enum constant's name for getUserStatus to convert back; a null status throws
        // NullPointerException here.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putString("user_status", status.name()).apply();
    }

    public AdPersonalization getUserStatus() {
        // With nothing stored, UNKNOWN's name is read back and converted by
        // AdPersonalization.fromName.
        String userStatus = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("user_status", AdPersonalization.UNKNOWN.name());
        return AdPersonalization.fromName(userStatus);
    }
}
