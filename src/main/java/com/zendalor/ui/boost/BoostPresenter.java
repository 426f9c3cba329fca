package com.zendalor.ui.boost;

import android.os.Handler;

import com.zendalor.App;
import com.zendalor.base.mvp.BootsPresenter;

/**
 * Runs the icon scan on the worker executor; the result goes only to an attached view.
 */
public class BoostPresenter extends BootsPresenter<BoostView> {
    Handler handler = new Handler();
    /**
     * Not read by LoadAppIconsTask, which uses its own limit of 7.
     */
    volatile int iconLimit = 10;

    public void startScan() {
        App.getExecutors().getWorkerExecutor().execute(new LoadAppIconsTask(this));
    }

}
