/*
 * Supplies GetDeviceHistoryUseCase instances for Dagger, resolving its ApiService from a provider
 * each time one is requested.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeviceHistoryUseCase_Factory implements Factory<GetDeviceHistoryUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public GetDeviceHistoryUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetDeviceHistoryUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static GetDeviceHistoryUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetDeviceHistoryUseCase_Factory(apiServiceProvider);
  }

  /**
   * Direct construction path that needs no provider. It is useful where an ApiService is already
   * at hand, and get delegates here as well.
   */
  public static GetDeviceHistoryUseCase newInstance(ApiService apiService) {
    return new GetDeviceHistoryUseCase(apiService);
  }
}
