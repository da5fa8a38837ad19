/*
 * Declares one method that accepts a FindDeviceFragment to be injected.
 */
package com.obnorix.presentation.feature.device.add.find;

public interface FindDeviceFragment_GeneratedInjector {
  void injectFindDeviceFragment(FindDeviceFragment findDeviceFragment);
}
