/*
 * Supplies a DeviceSettingsManager to Dagger through DeviceModule.provideDeviceKeyManager. The
 * factory needs only the module instance, and a null result from the module is rejected. The
 * method name says key manager, but the returned type is DeviceSettingsManager.
 */
package com.obnorix.di;

import com.obnorix.domain.controller.device.DeviceSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceModule_ProvideDeviceKeyManagerFactory implements Factory<DeviceSettingsManager> {
  private final DeviceModule module;

  public DeviceModule_ProvideDeviceKeyManagerFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public DeviceSettingsManager get() {
    return provideDeviceKeyManager(module);
  }

  public static DeviceModule_ProvideDeviceKeyManagerFactory create(DeviceModule module) {
    return new DeviceModule_ProvideDeviceKeyManagerFactory(module);
  }

  /**
   * Each call asks the module again, and this class holds no state besides the module.
   */
  public static DeviceSettingsManager provideDeviceKeyManager(DeviceModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDeviceKeyManager());
  }
}
