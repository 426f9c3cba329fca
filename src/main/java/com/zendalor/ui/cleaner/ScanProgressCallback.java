/*
 * Event-queue listener that turns each expired DelayedFile into progress and a path label. The
 * counter CleanerPresenter.progress is divided by scannedFiles, and only values above the last
 * shown progressValue reach the view. Directory paths are shortened and shown as the current scan
 * location.
 */
package com.zendalor.ui.cleaner;

import com.zendalor.queue.DelayedFile;
import com.zendalor.queue.DelayedListener;

class ScanProgressCallback extends DelayedListener<DelayedFile> {
    final CleanerPresenter presenter;

    ScanProgressCallback(CleanerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onExpired(DelayedFile item) {
        if (presenter.isViewAttached()) {
            // The counter advances only while the view is attached, so expirations during
            // detachment are not counted.
            CleanerPresenter.progress++;

            // With scannedFiles 9 and three expirations, p = 3/9 ≈ 0.33. The counter must stay
            // below scannedFiles, so this path never shows 100%.
            if (CleanerPresenter.progress < presenter.scannedFiles) {
                float p = Float.valueOf(CleanerPresenter.progress) / presenter.scannedFiles;
                //dont do anything if progress is less then previous
                if (presenter.progressValue < p) {
                    presenter.getView()
                            .showProgress(p);
                    presenter.progressValue = p;
                }
            }

        }
        if (presenter.isViewAttached() && item != null) {
            try {
                // Only directories update the label; plain files leave the last directory shown.
                if (item.getFile() != null && item.getFile().isDirectory()) {
                    presenter.getView()
                            .showFileName(CleanerPresenter.shortenPath(item.getFile().getAbsolutePath()));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
