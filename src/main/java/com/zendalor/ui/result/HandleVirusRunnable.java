/*
 * Background step behind removeVirusCard: deletes the matching virus record and, if one existed,
 * tells an attached view to show the in-danger status.
 */
package com.zendalor.ui.result;

import com.zendalor.persistence.VirusItem;
import com.zendalor.utils.ProtectionStatus;

class HandleVirusRunnable implements Runnable {
    final String virusPath;
    final ResultPresenter presenter;

    HandleVirusRunnable(ResultPresenter presenter, String virusPath) {
        this.presenter = presenter;
        this.virusPath = virusPath;
    }

    @Override
    public void run() {
        VirusItem item = presenter.repository.getVirusByPackage(virusPath);
        // No record for the key means nothing is deleted and the view is not touched.
        if (item != null) {
            presenter.repository.deleteVirus(virusPath);
            if (presenter.isViewAttached()) {
                presenter.getView().showStatus(ProtectionStatus.ThreatLevel.IN_DANGER);
            }
        }
    }
}
