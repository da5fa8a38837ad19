/*
 * Creates GetDeviceUseCase objects for Dagger, using an ApiService drawn from the stored provider.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeviceUseCase_Factory implements Factory<GetDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public GetDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Resolves the provider on each call and returns a new use case. Nothing is cached in this
   * factory.
   */
  @Override
  public GetDeviceUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static GetDeviceUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetDeviceUseCase_Factory(apiServiceProvider);
  }

  public static GetDeviceUseCase newInstance(ApiService apiService) {
    return new GetDeviceUseCase(apiService);
  }
}
