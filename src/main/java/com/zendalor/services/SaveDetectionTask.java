/*
 * Background job that stores one detected threat as a VirusItem, keyed by package name and
 * carrying the virus name from the scan result, through the app's data access object. Failures are
 * printed and dropped.
 */
package com.zendalor.services;

import com.zendalor.App;
import com.zendalor.persistence.VirusItem;
import com.zendalor.wrapper.model.AppInfoParcel;

class SaveDetectionTask implements Runnable {

  final MonitorShieldService service;
  final String packageName;
  final AppInfoParcel result;

  SaveDetectionTask(MonitorShieldService service, String packageName, AppInfoParcel result) {
    this.service = service;
    this.packageName = packageName;
    this.result = result;
  }

  @Override
  public void run() {
    try {
      VirusItem detection = new VirusItem(
          packageName, result.getVirusName(),
          false, true, false);
      App.getComponent()
          .getDao()
          .insertVirus(detection);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
