/*
 * Creates GetDeviceSettingsUseCase objects for Dagger by reading an ApiService from its Provider
 * each time get runs and handing it to the use case constructor.
 */
package com.obnorix.domain.usecase.settings;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeviceSettingsUseCase_Factory implements Factory<GetDeviceSettingsUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public GetDeviceSettingsUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetDeviceSettingsUseCase get() {
    // The Provider is queried here rather than in the constructor, so the ApiService is resolved
    // only when a use case is requested.
    return newInstance(apiServiceProvider.get());
  }

  public static GetDeviceSettingsUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetDeviceSettingsUseCase_Factory(apiServiceProvider);
  }

  public static GetDeviceSettingsUseCase newInstance(ApiService apiService) {
    return new GetDeviceSettingsUseCase(apiService);
  }
}
