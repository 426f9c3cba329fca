/*
 * Finds junk apps with JunkApps.find on the worker executor and runs the ScanRatioCallback stored
 * in progressTask on them. If either step throws, ratio checking is skipped and the storage scan
 * starts directly.
 */
package com.zendalor.ui.cleaner;

import android.content.pm.ResolveInfo;

import java.util.List;

import junkratio.JunkApps;

class ResolveTask implements Runnable{
    final StartCleanTask starter;
    ResolveTask(StartCleanTask starter){
        this.starter = starter;
    }
    @Override
    public void run() {
        try {
            List<ResolveInfo> junkApps = JunkApps.find(starter.context);
            // progressTask was assigned by StartCleanTask before this task was queued.
            starter.presenter.progressTask.execute(new List[]{junkApps});
        } catch (Exception exception) {
            starter.presenter.scanStorage();
        }
    }
}
