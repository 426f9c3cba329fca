/*
 * Lists the objects the app's dependency graph hands out: dispatcher, scanner, presenters,
 * context, settings, tracker and DAO. Whether a getter returns a shared or a new object is decided
 * by DaggerAppComponent.
 */
package com.zendalor.di;

import android.content.Context;

import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.queue.DelayedDispatcher;
import com.zendalor.utils.AnalyticsTracker;
import com.zendalor.persistence.VirusDao;
import com.zendalor.scan.ScannerBase;
import com.zendalor.ui.main.MainPresenter;
import com.zendalor.ui.ok.OkPresenter;
import com.zendalor.ui.result.ResultPresenter;

public interface AppComponent {
    DelayedDispatcher getEventQueue();

    ScannerBase getScanner();

    MainPresenter getMainViewModel();

    Context getContext();

    SettingsPreferences getSettings();

    AnalyticsTracker getTracker();

    VirusDao getDao();

    ResultPresenter getResultViewModel();

    OkPresenter getOkViewModel();
}
