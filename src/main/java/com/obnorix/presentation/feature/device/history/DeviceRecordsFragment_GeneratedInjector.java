package com.obnorix.presentation.feature.device.history;

/**
 * Implemented by the fragment component to fill a DeviceRecordsFragment's injected fields.
 */
public interface DeviceRecordsFragment_GeneratedInjector {
  void injectDeviceRecordsFragment(DeviceRecordsFragment deviceRecordsFragment);
}
