/*
 * Builds a DeviceManager by calling its constructor with a DeviceSettingsManager taken from the
 * provider on each get call. No module is involved and no null check is made.
 */
package com.obnorix.domain.controller.device;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManager_Factory implements Factory<DeviceManager> {
  private final Provider<DeviceSettingsManager> settingManagerProvider;

  public DeviceManager_Factory(Provider<DeviceSettingsManager> settingManagerProvider) {
    this.settingManagerProvider = settingManagerProvider;
  }

  @Override
  public DeviceManager get() {
    return newInstance(settingManagerProvider.get());
  }

  public static DeviceManager_Factory create(
      Provider<DeviceSettingsManager> settingManagerProvider) {
    return new DeviceManager_Factory(settingManagerProvider);
  }

  /**
   * This static method can be called by code that already holds a settings manager, with no
   * factory needed.
   */
  public static DeviceManager newInstance(DeviceSettingsManager settingManager) {
    return new DeviceManager(settingManager);
  }
}
