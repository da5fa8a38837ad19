/*
 * Declares the method a component uses to fill a DeviceService's fields.
 */
package com.obnorix.domain.controller.device.background;

public interface DeviceService_GeneratedInjector {
  void injectDeviceService(DeviceService deviceService);
}
