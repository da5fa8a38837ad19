/*
 * Builds MenuViewModel instances by combining a SavedStateHandle supplied by the caller with six
 * dependencies taken from Provider fields. The constructor, or the static create, only stores the
 * providers. Each call to get resolves every provider and passes the results, in a fixed order, to
 * newInstance, which calls the MenuViewModel constructor. A Provider may hand back the same object
 * or a new one on each get, so whether two view models share a use case depends on how each
 * provider is bound.
 */
package com.obnorix.presentation.feature.menu;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.controller.device.DeviceSettingsManager;
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase;
import com.obnorix.domain.usecase.auth.LogoutUseCase;
import com.obnorix.domain.usecase.device.GetDeviceListUseCase;
import com.obnorix.domain.usecase.message.GetUnreadMessagesCountUseCase;
import com.obnorix.domain.usecase.user.GetCurrentUserUseCase;

import javax.inject.Provider;

public final class MenuViewModel_Factory {
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<CheckUserAuthenticatedUseCase> authenticatedUseCaseProvider;

  private final Provider<GetDeviceListUseCase> getDeviceListUseCaseProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<GetUnreadMessagesCountUseCase> getUnreadMessagesCountUseCaseProvider;

  /**
   * Supplies the DeviceSettingsManager that newInstance passes as the last constructor argument.
   */
  private final Provider<DeviceSettingsManager> deviceKeyManagerProvider;

  public MenuViewModel_Factory(Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<CheckUserAuthenticatedUseCase> authenticatedUseCaseProvider,
      Provider<GetDeviceListUseCase> getDeviceListUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<GetUnreadMessagesCountUseCase> getUnreadMessagesCountUseCaseProvider,
      Provider<DeviceSettingsManager> deviceKeyManagerProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.authenticatedUseCaseProvider = authenticatedUseCaseProvider;
    this.getDeviceListUseCaseProvider = getDeviceListUseCaseProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.getUnreadMessagesCountUseCaseProvider = getUnreadMessagesCountUseCaseProvider;
    this.deviceKeyManagerProvider = deviceKeyManagerProvider;
  }

  /**
   * Resolves all six providers once per call and builds a new view model each time; the
   * SavedStateHandle is never stored on the factory and only passes through to newInstance.
   */
  public MenuViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, logoutUseCaseProvider.get(), authenticatedUseCaseProvider.get(), getDeviceListUseCaseProvider.get(), getCurrentUserUseCaseProvider.get(), getUnreadMessagesCountUseCaseProvider.get(), deviceKeyManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; the returned factory holds nothing beyond the six
   * providers it wraps.
   */
  public static MenuViewModel_Factory create(Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<CheckUserAuthenticatedUseCase> authenticatedUseCaseProvider,
      Provider<GetDeviceListUseCase> getDeviceListUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<GetUnreadMessagesCountUseCase> getUnreadMessagesCountUseCaseProvider,
      Provider<DeviceSettingsManager> deviceKeyManagerProvider) {
    return new MenuViewModel_Factory(logoutUseCaseProvider, authenticatedUseCaseProvider, getDeviceListUseCaseProvider, getCurrentUserUseCaseProvider, getUnreadMessagesCountUseCaseProvider, deviceKeyManagerProvider);
  }

  /**
   * The argument order must match the MenuViewModel constructor exactly, and get depends on this
   * signature, so adding a dependency means changing the fields, both constructors and this method
   * together.
   */
  public static MenuViewModel newInstance(SavedStateHandle savedStateHandle,
      LogoutUseCase logoutUseCase, CheckUserAuthenticatedUseCase authenticatedUseCase,
      GetDeviceListUseCase getDeviceListUseCase, GetCurrentUserUseCase getCurrentUserUseCase,
      GetUnreadMessagesCountUseCase getUnreadMessagesCountUseCase,
      DeviceSettingsManager deviceKeyManager) {
    return new MenuViewModel(savedStateHandle, logoutUseCase, authenticatedUseCase, getDeviceListUseCase, getCurrentUserUseCase, getUnreadMessagesCountUseCase, deviceKeyManager);
  }
}
