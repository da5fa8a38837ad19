/*
 * Creates EditUserUseCase objects for Dagger, each built from the ApiService that the held
 * Provider returns when get is called.
 */
package com.obnorix.domain.usecase.user;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditUserUseCase_Factory implements Factory<EditUserUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public EditUserUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    // Only the Provider is kept; no ApiService is fetched until get runs.
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EditUserUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static EditUserUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new EditUserUseCase_Factory(apiServiceProvider);
  }

  public static EditUserUseCase newInstance(ApiService apiService) {
    return new EditUserUseCase(apiService);
  }
}
