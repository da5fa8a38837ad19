/*
 * Supplies a DeviceManager to Dagger by passing a DeviceSettingsManager to
 * DeviceModule.provideDeviceManager. On each get call the settings manager is fetched first, then
 * the module builds the DeviceManager from it. A null result is turned into an exception.
 */
package com.obnorix.di;

import com.obnorix.domain.controller.device.DeviceManager;
import com.obnorix.domain.controller.device.DeviceSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideDeviceManagerFactory implements Factory<DeviceManager> {
  private final DeviceModule module;

  /**
   * The field is named for a key manager but provides the DeviceSettingsManager that the module
   * method takes.
   */
  private final Provider<DeviceSettingsManager> keyManagerProvider;

  public DeviceModule_ProvideDeviceManagerFactory(DeviceModule module,
      Provider<DeviceSettingsManager> keyManagerProvider) {
    this.module = module;
    this.keyManagerProvider = keyManagerProvider;
  }

  @Override
  public DeviceManager get() {
    return provideDeviceManager(module, keyManagerProvider.get());
  }

  public static DeviceModule_ProvideDeviceManagerFactory create(DeviceModule module,
      Provider<DeviceSettingsManager> keyManagerProvider) {
    return new DeviceModule_ProvideDeviceManagerFactory(module, keyManagerProvider);
  }

  public static DeviceManager provideDeviceManager(DeviceModule module,
      DeviceSettingsManager keyManager) {
    // The result is checked for null, so a faulty module method fails at this point.
    return Preconditions.checkNotNullFromProvides(module.provideDeviceManager(keyManager));
  }
}
