/*
 * Builds AccessDeviceViewModel objects from a SavedStateHandle and a device id given per call,
 * plus five use cases held as javax.inject Providers, one of them for the current user. The
 * constructor and the static create only store the providers. get resolves them and delegates to
 * the static newInstance, which alone calls the view model constructor with seven arguments.
 */
package com.obnorix.presentation.feature.device.share.access;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.access.EditAccessDeviceUseCase;
import com.obnorix.domain.usecase.access.GetAccessDeviceUseCase;
import com.obnorix.domain.usecase.access.RemoveAccessDeviceUseCase;
import com.obnorix.domain.usecase.device.GetDeviceUseCase;
import com.obnorix.domain.usecase.user.GetCurrentUserUseCase;

import javax.inject.Provider;

public final class AccessDeviceViewModel_Factory {
  private final Provider<GetDeviceUseCase> getDeviceUseCaseProvider;

  private final Provider<GetAccessDeviceUseCase> getAccessDeviceUseCaseProvider;

  /**
   * Holds a RemoveAccessDeviceUseCase provider under this name. Its value goes third among the use
   * cases passed by get.
   */
  private final Provider<RemoveAccessDeviceUseCase> closeAccessToDeviceUseCaseProvider;

  private final Provider<EditAccessDeviceUseCase> editAccessDeviceUseCaseProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  /**
   * Stores the providers unresolved, so no use case is created until get. A null provider surfaces
   * only there.
   */
  public AccessDeviceViewModel_Factory(Provider<GetDeviceUseCase> getDeviceUseCaseProvider,
      Provider<GetAccessDeviceUseCase> getAccessDeviceUseCaseProvider,
      Provider<RemoveAccessDeviceUseCase> closeAccessToDeviceUseCaseProvider,
      Provider<EditAccessDeviceUseCase> editAccessDeviceUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    this.getDeviceUseCaseProvider = getDeviceUseCaseProvider;
    this.getAccessDeviceUseCaseProvider = getAccessDeviceUseCaseProvider;
    this.closeAccessToDeviceUseCaseProvider = closeAccessToDeviceUseCaseProvider;
    this.editAccessDeviceUseCaseProvider = editAccessDeviceUseCaseProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
  }

  /**
   * Resolves all five providers on each call; for example get(h, "d1") becomes newInstance(h,
   * "d1", getDevice, getAccess, closeAccess, editAccess, currentUser).
   */
  public AccessDeviceViewModel get(SavedStateHandle handle, String deviceId) {
    return newInstance(handle, deviceId, getDeviceUseCaseProvider.get(), getAccessDeviceUseCaseProvider.get(), closeAccessToDeviceUseCaseProvider.get(), editAccessDeviceUseCaseProvider.get(), getCurrentUserUseCaseProvider.get());
  }

  /**
   * Static form of the constructor, with identical argument order.
   */
  public static AccessDeviceViewModel_Factory create(
      Provider<GetDeviceUseCase> getDeviceUseCaseProvider,
      Provider<GetAccessDeviceUseCase> getAccessDeviceUseCaseProvider,
      Provider<RemoveAccessDeviceUseCase> closeAccessToDeviceUseCaseProvider,
      Provider<EditAccessDeviceUseCase> editAccessDeviceUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    return new AccessDeviceViewModel_Factory(getDeviceUseCaseProvider, getAccessDeviceUseCaseProvider, closeAccessToDeviceUseCaseProvider, editAccessDeviceUseCaseProvider, getCurrentUserUseCaseProvider);
  }

  /**
   * Skips the providers and builds the view model directly from instances the caller already has.
   */
  public static AccessDeviceViewModel newInstance(SavedStateHandle handle, String deviceId,
      GetDeviceUseCase getDeviceUseCase, GetAccessDeviceUseCase getAccessDeviceUseCase,
      RemoveAccessDeviceUseCase closeAccessToDeviceUseCase,
      EditAccessDeviceUseCase editAccessDeviceUseCase,
      GetCurrentUserUseCase getCurrentUserUseCase) {
    return new AccessDeviceViewModel(handle, deviceId, getDeviceUseCase, getAccessDeviceUseCase, closeAccessToDeviceUseCase, editAccessDeviceUseCase, getCurrentUserUseCase);
  }
}
