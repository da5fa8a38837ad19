/*
 * Builds RegisterViewModel objects from a SavedStateHandle passed by the caller and a
 * RegisterUseCase taken from a Provider. The static create wraps the Provider in a factory. get
 * fetches a use case and passes it with the handle to newInstance, which calls the constructor.
 */
package com.obnorix.presentation.feature.auth.registration;

import androidx.lifecycle.SavedStateHandle;

import com.obnorix.domain.usecase.auth.RegisterUseCase;

import javax.inject.Provider;

public final class RegisterViewModel_Factory {
  private final Provider<RegisterUseCase> registerUseCaseProvider;

  public RegisterViewModel_Factory(Provider<RegisterUseCase> registerUseCaseProvider) {
    this.registerUseCaseProvider = registerUseCaseProvider;
  }

  /**
   * Calls the provider once for each view model, so whether use cases are shared depends on how
   * that Provider is bound.
   */
  public RegisterViewModel get(SavedStateHandle handle) {
    return newInstance(handle, registerUseCaseProvider.get());
  }

  public static RegisterViewModel_Factory create(
      Provider<RegisterUseCase> registerUseCaseProvider) {
    return new RegisterViewModel_Factory(registerUseCaseProvider);
  }

  public static RegisterViewModel newInstance(SavedStateHandle handle,
      RegisterUseCase registerUseCase) {
    return new RegisterViewModel(handle, registerUseCase);
  }
}
