/*
 * Background job that scans the installed APK of one package. It takes the package name from the
 * intent's package URI, resolves the APK path and hands that single path to the shared scanner,
 * with a callback tied to that package.
 */
package com.zendalor.services;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

class FileScanTask implements Runnable {

  final MonitorShieldService service;
  final Intent intent;

  FileScanTask(MonitorShieldService service, Intent intent) {
    this.service = service;
    this.intent = intent;
  }

  @Override
  public void run() {
    if (null == intent || null == intent.getData()) {
      return;
    }
    String packageName = intent.getData().getSchemeSpecificPart();
    List<String> paths = new ArrayList<>();
    // If the package is not installed, getApkPath returns null and the list holds that null entry.
    paths.add(MonitorShieldService.getApkPath(service, packageName));
    try {
      service.scanner.scanPaths(paths, new ScanResultCallback(this, packageName));
    } catch (Exception e) {
      // just ignore.
    }
  }

}
