/*
 * Creates SaveDeviceToDataBaseUseCase instances for Dagger from a DeviceSettingsManager and an
 * AuthSessionStore. Unlike most factories in this package, it takes no ApiService. Both providers
 * are stored at construction and resolved together in get.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.controller.device.DeviceSettingsManager;
import com.obnorix.domain.store.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveDeviceToDataBaseUseCase_Factory implements Factory<SaveDeviceToDataBaseUseCase> {
  /**
   * Supplies the DeviceSettingsManager passed as the first constructor argument.
   */
  private final Provider<DeviceSettingsManager> deviceKeyManagerProvider;

  private final Provider<AuthSessionStore> storeProvider;

  public SaveDeviceToDataBaseUseCase_Factory(Provider<DeviceSettingsManager> deviceKeyManagerProvider,
      Provider<AuthSessionStore> storeProvider) {
    this.deviceKeyManagerProvider = deviceKeyManagerProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Resolves the DeviceSettingsManager provider before the store provider, because Java evaluates
   * arguments left to right. It then builds a new use case from both; nothing is cached.
   */
  @Override
  public SaveDeviceToDataBaseUseCase get() {
    return newInstance(deviceKeyManagerProvider.get(), storeProvider.get());
  }

  public static SaveDeviceToDataBaseUseCase_Factory create(
      Provider<DeviceSettingsManager> deviceKeyManagerProvider,
      Provider<AuthSessionStore> storeProvider) {
    return new SaveDeviceToDataBaseUseCase_Factory(deviceKeyManagerProvider, storeProvider);
  }

  public static SaveDeviceToDataBaseUseCase newInstance(DeviceSettingsManager deviceKeyManager,
      AuthSessionStore store) {
    return new SaveDeviceToDataBaseUseCase(deviceKeyManager, store);
  }
}
