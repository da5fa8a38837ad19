/*
 * Builds FindDeviceViewModel objects by pairing two per-call values, a SavedStateHandle and a type
 * string, with five dependencies held as javax.inject providers. The providers are fixed at
 * construction, either directly or through create, and never change afterwards. Each get call asks
 * every provider for a value and passes them all to newInstance. newInstance invokes the view
 * model constructor with the arguments in its declared order.
 */
package com.obnorix.presentation.feature.device.add.find;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.controller.device.DeviceManager;
import com.obnorix.domain.controller.device.DeviceSettingsManager;
import com.obnorix.domain.usecase.device.AddNewDeviceUseCase;
import com.obnorix.domain.usecase.device.CheckAvailableDeviceUseCase;
import com.obnorix.domain.usecase.device.ConfirmNewDeviceUseCase;

import javax.inject.Provider;

/**
 * Holds only providers, not resolved objects, so nothing is looked up until a view model is
 * requested.
 */
public final class FindDeviceViewModel_Factory {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceSettingsManager> settingManagerProvider;

  private final Provider<AddNewDeviceUseCase> addNewDeviceUseCaseProvider;

  private final Provider<ConfirmNewDeviceUseCase> confirmNewDeviceUseCaseProvider;

  private final Provider<CheckAvailableDeviceUseCase> checkAvailableDeviceUseCaseProvider;

  public FindDeviceViewModel_Factory(Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceSettingsManager> settingManagerProvider,
      Provider<AddNewDeviceUseCase> addNewDeviceUseCaseProvider,
      Provider<ConfirmNewDeviceUseCase> confirmNewDeviceUseCaseProvider,
      Provider<CheckAvailableDeviceUseCase> checkAvailableDeviceUseCaseProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingManagerProvider = settingManagerProvider;
    this.addNewDeviceUseCaseProvider = addNewDeviceUseCaseProvider;
    this.confirmNewDeviceUseCaseProvider = confirmNewDeviceUseCaseProvider;
    this.checkAvailableDeviceUseCaseProvider = checkAvailableDeviceUseCaseProvider;
  }

  /**
   * Resolves the five dependencies at call time, one get per provider in field order, and forwards
   * handle and type unchanged. If any provider throws, the call stops before the view model
   * exists.
   */
  public FindDeviceViewModel get(SavedStateHandle handle, String type) {
    return newInstance(handle, type, deviceManagerProvider.get(), settingManagerProvider.get(), addNewDeviceUseCaseProvider.get(), confirmNewDeviceUseCaseProvider.get(), checkAvailableDeviceUseCaseProvider.get());
  }

  public static FindDeviceViewModel_Factory create(Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceSettingsManager> settingManagerProvider,
      Provider<AddNewDeviceUseCase> addNewDeviceUseCaseProvider,
      Provider<ConfirmNewDeviceUseCase> confirmNewDeviceUseCaseProvider,
      Provider<CheckAvailableDeviceUseCase> checkAvailableDeviceUseCaseProvider) {
    return new FindDeviceViewModel_Factory(deviceManagerProvider, settingManagerProvider, addNewDeviceUseCaseProvider, confirmNewDeviceUseCaseProvider, checkAvailableDeviceUseCaseProvider);
  }

  /**
   * Needs no factory instance, so callers that already hold the dependencies can build a view
   * model directly.
   */
  public static FindDeviceViewModel newInstance(SavedStateHandle handle, String type,
      DeviceManager deviceManager, DeviceSettingsManager settingManager,
      AddNewDeviceUseCase addNewDeviceUseCase,
      ConfirmNewDeviceUseCase confirmNewDeviceUseCase,
      CheckAvailableDeviceUseCase checkAvailableDeviceUseCase) {
    return new FindDeviceViewModel(handle, type, deviceManager, settingManager, addNewDeviceUseCase, confirmNewDeviceUseCase, checkAvailableDeviceUseCase);
  }
}
