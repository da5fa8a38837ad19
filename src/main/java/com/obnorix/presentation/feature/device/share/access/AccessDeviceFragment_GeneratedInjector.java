/*
 * Single-method interface through which an AccessDeviceFragment is handed over for member
 * injection.
 */
package com.obnorix.presentation.feature.device.share.access;

public interface AccessDeviceFragment_GeneratedInjector {
  void injectAccessDeviceFragment(AccessDeviceFragment accessDeviceFragment);
}
