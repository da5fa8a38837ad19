/*
 * Builds RegisterUseCase objects with the same two dependencies as LoginUseCase_Factory: an
 * ApiService and a SetAuthorizedDataUseCase, each read from a provider held since construction.
 * Each get() passes one value from each provider to newInstance, which calls the RegisterUseCase
 * constructor. create() wraps both providers in a new factory.
 */
package com.obnorix.domain.usecase.auth;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterUseCase_Factory implements Factory<RegisterUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SetAuthorizedDataUseCase> setAuthorizedDataUseCaseProvider;

  public RegisterUseCase_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SetAuthorizedDataUseCase> setAuthorizedDataUseCaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.setAuthorizedDataUseCaseProvider = setAuthorizedDataUseCaseProvider;
  }

  @Override
  public RegisterUseCase get() {
    // The ApiService is fetched before the SetAuthorizedDataUseCase because Java evaluates
    // arguments left to right; every call builds a new use case, and whether parts are shared
    // depends only on the providers.
    return newInstance(apiServiceProvider.get(), setAuthorizedDataUseCaseProvider.get());
  }

  public static RegisterUseCase_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SetAuthorizedDataUseCase> setAuthorizedDataUseCaseProvider) {
    return new RegisterUseCase_Factory(apiServiceProvider, setAuthorizedDataUseCaseProvider);
  }

  public static RegisterUseCase newInstance(ApiService apiService,
      SetAuthorizedDataUseCase setAuthorizedDataUseCase) {
    return new RegisterUseCase(apiService, setAuthorizedDataUseCase);
  }
}
