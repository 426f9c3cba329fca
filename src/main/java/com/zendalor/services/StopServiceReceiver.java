/*
 * Handles the sticky stop broadcast. It removes the broadcast so it is not delivered again, drops
 * the foreground notification and stops the service, whose onDestroy then sends the restart
 * broadcast.
 */
package com.zendalor.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StopServiceReceiver extends BroadcastReceiver {

  final MonitorShieldService service;

  StopServiceReceiver(MonitorShieldService service) {
    this.service = service;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    context.removeStickyBroadcast(intent);
    service.stopForeground(true);
    service.stopSelf();
  }
}
