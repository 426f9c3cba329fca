/*
 * Worker job that stops any scan if a scanner is attached, then always broadcasts scan_stop, even
 * when nothing was running.
 */
package com.zendalor.services;

import android.content.Intent;

class StopScanTask implements Runnable {

  final MonitorShieldService service;

  StopScanTask(MonitorShieldService service) {
    this.service = service;
  }

  @Override
  public void run() {
    if (null != service.scanner) {
      service.scanner.stopScan();
    }
    service.sendBroadcast(new Intent("scan_stop"));
  }
}
