/*
 * Hands the scanner a reference to the monitor service as its listener.
 */
package com.zendalor.services;

import com.zendalor.wrapper.model.ServiceHost;

class ServiceHostAdapter implements ServiceHost {

  final MonitorShieldService service;

  ServiceHostAdapter(MonitorShieldService service) {
    this.service = service;
  }

}
