/*
 * Drives the result screen. The show entry points choose which report card the view displays. They
 * also start background loads of app cards and, for scan and clean results, of virus cards.
 * Preferences hold the real-time scan flag, the rating state and the defender card flag. The virus
 * DAO is used only by the background runnables that receive this presenter.
 */
package com.zendalor.ui.result;

import com.zendalor.App;
import com.zendalor.persistence.VirusDao;
import com.zendalor.prefs.SettingsPreferences;

import app.mvp.Presenter;

/**
 * Presenter for the result screen; every view call is guarded by isViewAttached(), and slow
 * work goes to the background executor.
 */
public class ResultPresenter extends Presenter<ResultView> {
    /**
     * Package-private so the background runnables in this package can reach it directly.
     */
    VirusDao repository;
    SettingsPreferences preferences;

    public ResultPresenter(VirusDao virusDao, SettingsPreferences preferences) {
        this.repository = virusDao;
        this.preferences = preferences;
    }

    private void loadCardsAsync() {
        App.getExecutors().background().execute(new LoadItemsRunnable(this));
    }

    /**
     * A rating of 4 or more triggers openStorePage; any rating given marks the app as rated, so no
     * further prompt follows.
     */
    public void onRatingSet(float value) {
        // Example: 4.0 opens the store page and 3.5 does not; both still mark the app rated.
        if (value >= 4.0f && isViewAttached()) {
            getView().openStorePage();
        }
        preferences.markRated();
    }

    public void saveScanTime(long time) {
        preferences.setLastScanTime(time);
    }

    public void removeVirusCard(String pathToFile) {
        App.getExecutors().background().execute(new HandleVirusRunnable(this, pathToFile));
    }

    public void checkStatus() {
        App.getExecutors().background().execute(new CheckStateRunnable(this));
    }

    public void loadVirusCards() {
        App.getExecutors().background().execute(new LoadCardsRunnable(this));
    }

    public void enableRealTimeScan() {
        App.getExecutors().background().execute(new EnableRealTimeScanRunnable(this));
    }

    public void refreshToggle() {
        boolean enabled = preferences.isRealTimeScanEnabled();
        if (isViewAttached()) {
            getView().setToggle(enabled);
        }
    }

    public void showAlreadyBoosted() {
        if (isViewAttached()) {
            getView().showAlreadyOptimal();
            loadCardsAsync();
        }
    }

    public void showBoostResult() {
        if (isViewAttached()) {
            getView().showMemoryOptimized();
            loadCardsAsync();
        }
    }

    public void showCleanResult() {
        if (isViewAttached()) {
            // Virus cards are requested before the report card is shown and app cards after it;
            // both loads run on the background executor and report back only to an attached view.
            loadVirusCards();
            getView().showJunkReport();
            loadCardsAsync();
        }
    }

    public void showCloudFailed() {
        if (isViewAttached()) {
            getView().showCloudError();
        }
    }

    public void showScanResult() {
        if (isViewAttached()) {
            loadVirusCards();
            getView().showScanReport();
            loadCardsAsync();
        }
    }

    public void showUnexpectedError() {
        if (isViewAttached()) {
            getView().showUnexpectedError();
        }
    }

    public boolean isEnabled() {
        return preferences.isRealTimeScanEnabled();
    }

    public void maybeShowRating() {
        // Use count must exceed 2, so the prompt can first appear on the third counted use, and
        // never once any rating has been set.
        if (preferences.getUseCount() > 2 && !preferences.isAlreadyRated() && isViewAttached()) {
            getView().showRatePrompt();
        }
    }

    public void toggleEnabled() {
        // The stored flag is read, then written back negated: true becomes false and false becomes
        // true.
        boolean enabled = preferences.isRealTimeScanEnabled();
        preferences.setRealTimeScanEnabled(!enabled);
    }
}
