/*
 * Produces RemoveAccessDeviceUseCase objects: get() fetches an ApiService from the provider kept
 * since construction and passes it to newInstance, which calls the constructor. create() returns a
 * new factory wrapping the given provider.
 */
package com.obnorix.domain.usecase.access;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveAccessDeviceUseCase_Factory implements Factory<RemoveAccessDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public RemoveAccessDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoveAccessDeviceUseCase get() {
    // The provider is read on every call rather than once, so each new use case gets the
    // provider's current ApiService.
    return newInstance(apiServiceProvider.get());
  }

  public static RemoveAccessDeviceUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RemoveAccessDeviceUseCase_Factory(apiServiceProvider);
  }

  public static RemoveAccessDeviceUseCase newInstance(ApiService apiService) {
    return new RemoveAccessDeviceUseCase(apiService);
  }
}
