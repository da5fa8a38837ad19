/*
 * Gives Dagger DeleteAccountUseCase objects: get takes an ApiService from the stored Provider, and
 * newInstance wraps it in a new use case.
 */
package com.obnorix.domain.usecase.user;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountUseCase_Factory implements Factory<DeleteAccountUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public DeleteAccountUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    // Each call yields a distinct use case; whether the ApiService is shared depends on how its
    // Provider is bound.
    return newInstance(apiServiceProvider.get());
  }

  public static DeleteAccountUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new DeleteAccountUseCase_Factory(apiServiceProvider);
  }

  public static DeleteAccountUseCase newInstance(ApiService apiService) {
    return new DeleteAccountUseCase(apiService);
  }
}
