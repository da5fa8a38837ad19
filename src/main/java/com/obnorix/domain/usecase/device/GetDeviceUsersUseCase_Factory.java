/*
 * Produces GetDeviceUsersUseCase instances under Dagger's Factory contract, with a single
 * ApiService provider as input.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeviceUsersUseCase_Factory implements Factory<GetDeviceUsersUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public GetDeviceUsersUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetDeviceUsersUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Static entry point for wiring. It stores the provider without resolving it, so any provider
   * failure surfaces only later, at get.
   */
  public static GetDeviceUsersUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetDeviceUsersUseCase_Factory(apiServiceProvider);
  }

  public static GetDeviceUsersUseCase newInstance(ApiService apiService) {
    return new GetDeviceUsersUseCase(apiService);
  }
}
