/*
 * Builds ChangePasswordViewModel objects from a SavedStateHandle passed by the caller and a
 * ChangePasswordUseCase taken from a Provider. The static create wraps the Provider in a factory.
 * get then fetches a use case and passes both values to newInstance, which calls the constructor.
 */
package com.obnorix.presentation.feature.auth.change_password;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.auth.ChangePasswordUseCase;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory {
  private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  public ChangePasswordViewModel_Factory(Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
  }

  /**
   * Calls the provider again for each view model, so whether two view models share one use case
   * depends on how that Provider is bound.
   */
  public ChangePasswordViewModel get(SavedStateHandle handle) {
    return newInstance(handle, changePasswordUseCaseProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
    return new ChangePasswordViewModel_Factory(changePasswordUseCaseProvider);
  }

  public static ChangePasswordViewModel newInstance(SavedStateHandle handle,
      ChangePasswordUseCase changePasswordUseCase) {
    return new ChangePasswordViewModel(handle, changePasswordUseCase);
  }
}
