/*
 * Calls the presenter makes on the main screen: starting an interstitial load, reporting the terms
 * check and a chosen tool, and showing one of three scan states.
 */
package com.zendalor.ui.main;

import com.zendalor.model.AdPersonalization;

import app.mvp.PresenterView;

public interface MainView extends PresenterView {

    void loadInterstitial(AdPersonalization status);

    void onStartupChecked(boolean isAccepted);

    void onToolSelected(int index);

    void showVirusesDetected(int count);

    void showOptimized();

    void showUnsafe();
}
