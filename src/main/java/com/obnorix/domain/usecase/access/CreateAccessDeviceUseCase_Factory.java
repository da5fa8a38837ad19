/*
 * Supplies CreateAccessDeviceUseCase objects: get() reads an ApiService from the provider given at
 * construction and passes it to newInstance, which calls the use case's constructor. create() is a
 * static wrapper around this class's constructor.
 */
package com.obnorix.domain.usecase.access;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAccessDeviceUseCase_Factory implements Factory<CreateAccessDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public CreateAccessDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CreateAccessDeviceUseCase get() {
    // Nothing is cached here, so every call yields a new use case.
    return newInstance(apiServiceProvider.get());
  }

  public static CreateAccessDeviceUseCase_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new CreateAccessDeviceUseCase_Factory(apiServiceProvider);
  }

  public static CreateAccessDeviceUseCase newInstance(ApiService apiService) {
    return new CreateAccessDeviceUseCase(apiService);
  }
}
