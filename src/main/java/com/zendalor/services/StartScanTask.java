/*
 * Worker job that runs the scanner's listApps pass, with its progress and results sent out as
 * broadcasts.
 */
package com.zendalor.services;

class StartScanTask implements Runnable {

  final MonitorShieldService service;

  StartScanTask(MonitorShieldService service) {
    this.service = service;
  }

  @Override
  public void run() {
    service.scanner.listApps(new ScanProgressBroadcaster(this));
  }
}
