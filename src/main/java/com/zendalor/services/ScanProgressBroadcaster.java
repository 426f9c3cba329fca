/*
 * Turns callbacks from a full app scan into broadcasts sent from the service. Start, per-app
 * progress and the final result use the service's intent factories, and a status callback sends a
 * numeric status code.
 */
package com.zendalor.services;

import com.zendalor.App;
import com.zendalor.utils.AppLabelHelper;
import com.zendalor.utils.ErrorBroadcaster;
import com.zendalor.wrapper.model.AppInfoParcel;
import com.zendalor.wrapper.model.ScanProgressListener;

import java.util.ArrayList;

class ScanProgressBroadcaster implements ScanProgressListener {

  final StartScanTask task;

  ScanProgressBroadcaster(StartScanTask task) {
    this.task = task;
  }

  @Override
  public void onStart() {
    task.service.sendBroadcast(MonitorShieldService.createScanStartIntent());
  }

  @Override
  public void onStatus(int cause) {
    // The code sent depends only on whether the label helper is available, 3 if not and 2 if it
    // is, the same as the recovery action in the service.
    if (!AppLabelHelper.isAvailable(App.getComponent().getContext())) {
      ErrorBroadcaster.sendStatusBroadcast(App.getComponent().getContext(), 3);
    } else {
      ErrorBroadcaster.sendStatusBroadcast(task.service, 2);
    }
  }

  @Override
  public void onProgress(int index, int total, AppInfoParcel appInfo) {
    // For example, index 3 and total 40 report the third of forty apps, along with that app's
    // info.
    task.service.sendBroadcast(MonitorShieldService.createProgressIntent(index, total, appInfo));
  }

  @Override
  public void onResult(ArrayList<AppInfoParcel> r) {
    task.service.sendBroadcast(MonitorShieldService.createResultIntent(r));
  }


}
