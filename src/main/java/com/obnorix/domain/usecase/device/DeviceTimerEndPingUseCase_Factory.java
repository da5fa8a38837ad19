/*
 * Builds DeviceTimerEndPingUseCase instances for Dagger from an ApiService supplied by a provider.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTimerEndPingUseCase_Factory implements Factory<DeviceTimerEndPingUseCase> {
  /**
   * Keeps the provider itself, not a resolved ApiService, so every get call consults the provider
   * again. Resolution is also deferred until an instance is actually needed.
   */
  private final Provider<ApiService> apiServiceProvider;

  public DeviceTimerEndPingUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeviceTimerEndPingUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static DeviceTimerEndPingUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new DeviceTimerEndPingUseCase_Factory(apiServiceProvider);
  }

  public static DeviceTimerEndPingUseCase newInstance(ApiService apiService) {
    return new DeviceTimerEndPingUseCase(apiService);
  }
}
