package com.obnorix.presentation.feature.device.detail.debug;

/**
 * Implemented by the activity component; ChinaDeviceDebugActivity has no injected fields.
 */
public interface ChinaDeviceDebugActivity_GeneratedInjector {
  void injectChinaDeviceDebugActivity(ChinaDeviceDebugActivity chinaDeviceDebugActivity);
}
