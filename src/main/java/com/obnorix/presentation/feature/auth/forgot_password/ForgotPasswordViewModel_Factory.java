/*
 * Builds ForgotPasswordViewModel objects from a SavedStateHandle passed by the caller and a
 * RestorePasswordUseCase taken from a Provider. The static create wraps the Provider in a factory.
 * get fetches a use case and passes it with the handle to newInstance, which calls the
 * constructor.
 */
package com.obnorix.presentation.feature.auth.forgot_password;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.auth.RestorePasswordUseCase;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory {
  private final Provider<RestorePasswordUseCase> restorePasswordUseCaseProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<RestorePasswordUseCase> restorePasswordUseCaseProvider) {
    this.restorePasswordUseCaseProvider = restorePasswordUseCaseProvider;
  }

  /**
   * Calls the provider once for each view model, so whether use cases are shared depends on how
   * that Provider is bound.
   */
  public ForgotPasswordViewModel get(SavedStateHandle handle) {
    return newInstance(handle, restorePasswordUseCaseProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<RestorePasswordUseCase> restorePasswordUseCaseProvider) {
    return new ForgotPasswordViewModel_Factory(restorePasswordUseCaseProvider);
  }

  public static ForgotPasswordViewModel newInstance(SavedStateHandle handle,
      RestorePasswordUseCase restorePasswordUseCase) {
    return new ForgotPasswordViewModel(handle, restorePasswordUseCase);
  }
}
