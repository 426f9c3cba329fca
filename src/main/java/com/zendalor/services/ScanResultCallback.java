/*
 * Receives the outcome of a single-package scan started by FileScanTask and passes each result,
 * together with the package name captured at creation, to the service's handleScanResult.
 */
package com.zendalor.services;

import com.zendalor.utils.ErrorBroadcaster;
import com.zendalor.wrapper.model.AppInfoParcel;
import com.zendalor.wrapper.model.ScanResultListener;

class ScanResultCallback implements ScanResultListener {

  final FileScanTask fileScanTask;
  final String packageName;

  ScanResultCallback(FileScanTask fileScanTask, String packageName) {
    this.fileScanTask = fileScanTask;
    this.packageName = packageName;
  }

  @Override
  public void onError(int code) {
    // Any error code stops the shared scanner and sends status 2.
    fileScanTask.service.scanner.stopScan();
    ErrorBroadcaster.sendStatusBroadcast(fileScanTask.service, 2);
  }

  @Override
  public void onResult(AppInfoParcel result, boolean isVirus) {
    fileScanTask.service.handleScanResult(result, isVirus, packageName);
  }
}
