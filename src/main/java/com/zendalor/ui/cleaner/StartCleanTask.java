/*
 * First step on the presenter's handler thread. It shows 1% progress if the view is attached and
 * creates the ScanRatioCallback as progressTask. It then hands the junk-app lookup to ResolveTask
 * on the worker executor.
 */
package com.zendalor.ui.cleaner;

import android.content.Context;

import com.zendalor.App;

class StartCleanTask implements Runnable {
    final CleanerPresenter presenter;
    final Context context;

    StartCleanTask(CleanerPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.getView()
                    .showProgress(0.01f);
        }

        // Must be assigned before ResolveTask is queued, since ResolveTask reads progressTask.
        this.presenter.progressTask = new ScanRatioCallback(this);
        App.getExecutors().getWorkerExecutor().execute(new ResolveTask(this));
    }
}
