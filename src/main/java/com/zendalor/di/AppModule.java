/*
 * Keeps the Context handed in at startup and creates the settings store and the event dispatcher.
 */
package com.zendalor.di;

import android.content.Context;

import com.zendalor.queue.DelayedDispatcher;
import com.zendalor.prefs.SettingsPreferences;

public class AppModule {
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public SettingsPreferences provideSettings(Context context) {
        return new SettingsPreferences(context);
    }

    /**
     * Each call builds a new dispatcher, and each dispatcher starts its own consumer thread.
     */
    public DelayedDispatcher provideEventQueue() { return new DelayedDispatcher(); }
}
