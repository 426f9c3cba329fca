/*
 * Operations the presenter and its background runnables call on the result screen. They show
 * status, report cards, lists of app and virus cards, the rating prompt and the real-time scan
 * toggle.
 */
package com.zendalor.ui.result;

import com.zendalor.persistence.ResultItem;
import com.zendalor.persistence.VirusItem;
import com.zendalor.utils.ProtectionStatus;

import java.util.List;

import app.mvp.PresenterView;

public interface ResultView extends PresenterView {
    void showStatus(ProtectionStatus.ThreatLevel level);

    void setToggle(boolean enabled);

    void showVirusCards(List<VirusItem> viruses);

    void showAppCards(List<ResultItem> items);

    void showScanReport();

    void showUnexpectedError();

    void showMemoryOptimized();

    void showJunkReport();

    void showWarning();

    void openStorePage();

    void showCloudError();

    void showAlreadyOptimal();

    void showRatePrompt();
}
