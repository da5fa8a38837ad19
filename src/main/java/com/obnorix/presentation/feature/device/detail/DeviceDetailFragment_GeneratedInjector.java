/*
 * Declares one method that accepts a DeviceDetailFragment to be injected.
 */
package com.obnorix.presentation.feature.device.detail;

public interface DeviceDetailFragment_GeneratedInjector {
  void injectDeviceDetailFragment(DeviceDetailFragment deviceDetailFragment);
}
