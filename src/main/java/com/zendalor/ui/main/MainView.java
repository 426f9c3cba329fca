package com.zendalor.ui.main;

import com.zendalor.model.AdPersonalization;

import lib.mvp.core.base.MvpView;

/**
 * Contract the main presenter drives; show methods may be called off the UI thread.
 */
public interface MainView extends MvpView {

    void showScanState(AdPersonalization status);

    void onStartupChecked(boolean isAccepted);

    void onToolSelected(int index);

    void showVirusesDetected(int count);

    void showOptimized();

    void showUnsafe();
}
