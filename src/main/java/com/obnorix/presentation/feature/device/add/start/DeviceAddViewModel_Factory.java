/*
 * Builds DeviceAddViewModel objects from a per-call SavedStateHandle plus three dependencies held
 * as javax.inject providers. The providers are set once, through the constructor or create. On
 * every call, get asks each provider for a value before passing everything to newInstance.
 * newInstance calls the view model constructor with the handle first and the three dependencies in
 * field order.
 */
package com.obnorix.presentation.feature.device.add.start;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase;
import com.obnorix.domain.usecase.device.CheckAvailableDeviceUseCase;
import com.obnorix.domain.usecase.device.GetDeviceByMacUseCase;

import javax.inject.Provider;

public final class DeviceAddViewModel_Factory {
  private final Provider<CheckAvailableDeviceUseCase> checkAvailableDeviceUseCaseProvider;

  private final Provider<GetDeviceByMacUseCase> getDeviceByMacUseCaseProvider;

  private final Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider;

  public DeviceAddViewModel_Factory(
      Provider<CheckAvailableDeviceUseCase> checkAvailableDeviceUseCaseProvider,
      Provider<GetDeviceByMacUseCase> getDeviceByMacUseCaseProvider,
      Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider) {
    this.checkAvailableDeviceUseCaseProvider = checkAvailableDeviceUseCaseProvider;
    this.getDeviceByMacUseCaseProvider = getDeviceByMacUseCaseProvider;
    this.checkUserAuthenticatedUseCaseProvider = checkUserAuthenticatedUseCaseProvider;
  }

  /**
   * Only the handle varies per call; if any provider fails, the call aborts before the view model
   * is built.
   */
  public DeviceAddViewModel get(SavedStateHandle handle) {
    return newInstance(handle, checkAvailableDeviceUseCaseProvider.get(), getDeviceByMacUseCaseProvider.get(), checkUserAuthenticatedUseCaseProvider.get());
  }

  public static DeviceAddViewModel_Factory create(
      Provider<CheckAvailableDeviceUseCase> checkAvailableDeviceUseCaseProvider,
      Provider<GetDeviceByMacUseCase> getDeviceByMacUseCaseProvider,
      Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider) {
    return new DeviceAddViewModel_Factory(checkAvailableDeviceUseCaseProvider, getDeviceByMacUseCaseProvider, checkUserAuthenticatedUseCaseProvider);
  }

  /**
   * Usable without a factory when the three dependencies are already at hand.
   */
  public static DeviceAddViewModel newInstance(SavedStateHandle handle,
      CheckAvailableDeviceUseCase checkAvailableDeviceUseCase,
      GetDeviceByMacUseCase getDeviceByMacUseCase,
      CheckUserAuthenticatedUseCase checkUserAuthenticatedUseCase) {
    return new DeviceAddViewModel(handle, checkAvailableDeviceUseCase, getDeviceByMacUseCase, checkUserAuthenticatedUseCase);
  }
}
