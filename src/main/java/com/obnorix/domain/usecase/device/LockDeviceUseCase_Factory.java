/*
 * Builds LockDeviceUseCase objects for Dagger from an ApiService supplied by a provider on demand.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockDeviceUseCase_Factory implements Factory<LockDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public LockDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call resolves the ApiService provider and constructs a separate LockDeviceUseCase through
   * newInstance.
   */
  @Override
  public LockDeviceUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static LockDeviceUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new LockDeviceUseCase_Factory(apiServiceProvider);
  }

  public static LockDeviceUseCase newInstance(ApiService apiService) {
    return new LockDeviceUseCase(apiService);
  }
}
