/*
 * Yields DeviceConnectPingUseCase objects for Dagger by pairing a stored ApiService provider with
 * a direct constructor call.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceConnectPingUseCase_Factory implements Factory<DeviceConnectPingUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public DeviceConnectPingUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Goes through newInstance, so provider-based and direct construction stay identical. No
   * instance is cached, so two calls return two distinct use case objects.
   */
  @Override
  public DeviceConnectPingUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static DeviceConnectPingUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new DeviceConnectPingUseCase_Factory(apiServiceProvider);
  }

  public static DeviceConnectPingUseCase newInstance(ApiService apiService) {
    return new DeviceConnectPingUseCase(apiService);
  }
}
