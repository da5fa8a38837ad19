/*
 * Builds ShareDeviceViewModel objects by combining two values given per call, a SavedStateHandle
 * and a device id, with four use cases taken from injected Providers. The instance method get
 * resolves each provider at call time and passes everything to the static newInstance, which calls
 * the ShareDeviceViewModel constructor. The static create builds the factory itself from the same
 * four providers. ShareDeviceViewModel_Factory_Impl wraps this class to serve the
 * ShareDeviceViewModel.Factory interface.
 */
package com.obnorix.presentation.feature.device.share.list;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.access.CreateAccessDeviceUseCase;
import com.obnorix.domain.usecase.device.GetDeviceUseCase;
import com.obnorix.domain.usecase.device.GetDeviceUsersUseCase;
import com.obnorix.domain.usecase.user.GetCurrentUserUseCase;

import javax.inject.Provider;

public final class ShareDeviceViewModel_Factory {
  /**
   * The providers are stored unresolved and asked again on every get call, so whether two view
   * models share a use case depends on how each provider is bound.
   */
  private final Provider<GetDeviceUseCase> getDeviceUseCaseProvider;

  private final Provider<GetDeviceUsersUseCase> getDeviceUsersUseCaseProvider;

  private final Provider<CreateAccessDeviceUseCase> createAccessDeviceUseCaseProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  public ShareDeviceViewModel_Factory(Provider<GetDeviceUseCase> getDeviceUseCaseProvider,
      Provider<GetDeviceUsersUseCase> getDeviceUsersUseCaseProvider,
      Provider<CreateAccessDeviceUseCase> createAccessDeviceUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    this.getDeviceUseCaseProvider = getDeviceUseCaseProvider;
    this.getDeviceUsersUseCaseProvider = getDeviceUsersUseCaseProvider;
    this.createAccessDeviceUseCaseProvider = createAccessDeviceUseCaseProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
  }

  /**
   * Argument order matters: newInstance expects the handle and deviceId first, then the four use
   * cases in constructor order. Java evaluates the provider calls left to right on every call.
   */
  public ShareDeviceViewModel get(SavedStateHandle savedStateHandle, String deviceId) {
    return newInstance(savedStateHandle, deviceId, getDeviceUseCaseProvider.get(), getDeviceUsersUseCaseProvider.get(), createAccessDeviceUseCaseProvider.get(), getCurrentUserUseCaseProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same four providers.
   */
  public static ShareDeviceViewModel_Factory create(
      Provider<GetDeviceUseCase> getDeviceUseCaseProvider,
      Provider<GetDeviceUsersUseCase> getDeviceUsersUseCaseProvider,
      Provider<CreateAccessDeviceUseCase> createAccessDeviceUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    return new ShareDeviceViewModel_Factory(getDeviceUseCaseProvider, getDeviceUsersUseCaseProvider, createAccessDeviceUseCaseProvider, getCurrentUserUseCaseProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller already holds, without touching
   * any Provider.
   */
  public static ShareDeviceViewModel newInstance(SavedStateHandle savedStateHandle, String deviceId,
      GetDeviceUseCase getDeviceUseCase, GetDeviceUsersUseCase getDeviceUsersUseCase,
      CreateAccessDeviceUseCase createAccessDeviceUseCase,
      GetCurrentUserUseCase getCurrentUserUseCase) {
    return new ShareDeviceViewModel(savedStateHandle, deviceId, getDeviceUseCase, getDeviceUsersUseCase, createAccessDeviceUseCase, getCurrentUserUseCase);
  }
}
