/*
 * Single-method interface through which a DeviceScheduleFragment is handed over for member
 * injection.
 */
package com.obnorix.presentation.feature.device.schedule;

public interface DeviceScheduleFragment_GeneratedInjector {
  void injectDeviceScheduleFragment(DeviceScheduleFragment deviceScheduleFragment);
}
