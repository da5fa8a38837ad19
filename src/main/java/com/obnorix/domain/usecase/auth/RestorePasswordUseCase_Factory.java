/*
 * Supplies RestorePasswordUseCase objects: each get() asks the stored ApiService provider for a
 * value and passes it through newInstance to the constructor. create() wraps the provider in a new
 * factory.
 */
package com.obnorix.domain.usecase.auth;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestorePasswordUseCase_Factory implements Factory<RestorePasswordUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public RestorePasswordUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RestorePasswordUseCase get() {
    // No instance is kept, so every call returns a new use case.
    return newInstance(apiServiceProvider.get());
  }

  public static RestorePasswordUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RestorePasswordUseCase_Factory(apiServiceProvider);
  }

  public static RestorePasswordUseCase newInstance(ApiService apiService) {
    return new RestorePasswordUseCase(apiService);
  }
}
