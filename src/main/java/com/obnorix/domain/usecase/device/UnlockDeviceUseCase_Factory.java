/*
 * Produces UnlockDeviceUseCase objects for Dagger, resolving an ApiService from the stored
 * provider when asked.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnlockDeviceUseCase_Factory implements Factory<UnlockDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public UnlockDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UnlockDeviceUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static UnlockDeviceUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UnlockDeviceUseCase_Factory(apiServiceProvider);
  }

  /**
   * Constructs the use case directly from a given ApiService. get delegates here, so this is the
   * only place the constructor is called.
   */
  public static UnlockDeviceUseCase newInstance(ApiService apiService) {
    return new UnlockDeviceUseCase(apiService);
  }
}
