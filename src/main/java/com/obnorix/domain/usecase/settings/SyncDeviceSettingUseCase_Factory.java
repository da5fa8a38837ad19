/*
 * Supplies SyncDeviceSettingUseCase objects to Dagger, constructing a new one from the ApiService
 * its Provider returns each time get is called.
 */
package com.obnorix.domain.usecase.settings;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncDeviceSettingUseCase_Factory implements Factory<SyncDeviceSettingUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public SyncDeviceSettingUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SyncDeviceSettingUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static SyncDeviceSettingUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SyncDeviceSettingUseCase_Factory(apiServiceProvider);
  }

  /**
   * get routes through here, so both the Provider path and direct callers share this one
   * constructor call.
   */
  public static SyncDeviceSettingUseCase newInstance(ApiService apiService) {
    return new SyncDeviceSettingUseCase(apiService);
  }
}
