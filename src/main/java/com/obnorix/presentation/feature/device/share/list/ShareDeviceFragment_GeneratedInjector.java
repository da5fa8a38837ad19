/*
 * Declares one method that injects dependencies into a given ShareDeviceFragment.
 */
package com.obnorix.presentation.feature.device.share.list;

public interface ShareDeviceFragment_GeneratedInjector {
  void injectShareDeviceFragment(ShareDeviceFragment shareDeviceFragment);
}
