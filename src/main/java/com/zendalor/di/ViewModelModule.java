/*
 * Constructs the three presenters, each a new object on every call; the main and result presenters
 * take a DAO and settings, and the ok presenter takes nothing.
 */
package com.zendalor.di;

import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.persistence.VirusDao;
import com.zendalor.ui.main.MainPresenter;
import com.zendalor.ui.ok.OkPresenter;
import com.zendalor.ui.result.ResultPresenter;

public class ViewModelModule {
    public ViewModelModule() {
    }

    public ResultPresenter provideResultViewModel(VirusDao dao, SettingsPreferences settings) {
        return new ResultPresenter(dao, settings);
    }

    public OkPresenter provideOkViewModel() {
        return new OkPresenter();
    }

    public MainPresenter provideMainViewModel(VirusDao dao, SettingsPreferences settings) {
        return new MainPresenter(dao, settings);
    }
}
