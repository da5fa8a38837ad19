package com.obnorix.presentation.feature.device.detail.debug;

/**
 * Implemented by the activity component to fill a DeviceDebugActivity's injected fields.
 */
public interface DeviceDebugActivity_GeneratedInjector {
  void injectDeviceDebugActivity(DeviceDebugActivity deviceDebugActivity);
}
