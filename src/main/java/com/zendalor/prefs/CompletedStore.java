/*
 * Read-only view of a set of completed entries, which SettingsPreferences implements.
 */
package com.zendalor.prefs;

import java.util.Set;

public interface CompletedStore {
    Set<String> getCompleted();
}
