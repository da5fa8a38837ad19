/*
 * Sets the DeviceManager field of a DeviceDebugActivity: injectMembers takes a new value from the
 * provider on each call and passes it to the static injectDeviceManager, which the activity
 * component can also call directly with a value it already holds.
 */
package com.obnorix.presentation.feature.device.detail.debug;

import com.obnorix.domain.controller.device.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDebugActivity_MembersInjector implements MembersInjector<DeviceDebugActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  public DeviceDebugActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<DeviceDebugActivity> create(
      Provider<DeviceManager> deviceManagerProvider) {
    return new DeviceDebugActivity_MembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(DeviceDebugActivity instance) {
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(DeviceDebugActivity instance,
      DeviceManager deviceManager) {
    // A direct field write, so the field cannot be private.
    instance.deviceManager = deviceManager;
  }
}
