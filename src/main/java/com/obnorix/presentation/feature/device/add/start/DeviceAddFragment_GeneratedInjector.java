/*
 * Declares one method that accepts a DeviceAddFragment to be injected.
 */
package com.obnorix.presentation.feature.device.add.start;

public interface DeviceAddFragment_GeneratedInjector {
  void injectDeviceAddFragment(DeviceAddFragment deviceAddFragment);
}
