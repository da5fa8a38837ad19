/*
 * Single-method interface through which a DeviceSettingsFragment is handed over for member
 * injection.
 */
package com.obnorix.presentation.feature.device.settings;

public interface DeviceSettingsFragment_GeneratedInjector {
  void injectDeviceSettingsFragment(DeviceSettingsFragment deviceSettingsFragment);
}
