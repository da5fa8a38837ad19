/*
 * Produces CheckAvailableDeviceUseCase objects for Dagger. It holds a single ApiService provider
 * and resolves it only when get is called.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckAvailableDeviceUseCase_Factory implements Factory<CheckAvailableDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public CheckAvailableDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CheckAvailableDeviceUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CheckAvailableDeviceUseCase_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new CheckAvailableDeviceUseCase_Factory(apiServiceProvider);
  }

  /**
   * Skips providers entirely, so callers or tests can build the use case from an ApiService they
   * already hold. get also routes through here, so both paths share one constructor call.
   */
  public static CheckAvailableDeviceUseCase newInstance(ApiService apiService) {
    return new CheckAvailableDeviceUseCase(apiService);
  }
}
