/*
 * Creates EditDeviceUseCase objects for Dagger. The one ApiService dependency is resolved from a
 * provider on demand.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditDeviceUseCase_Factory implements Factory<EditDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public EditDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each invocation resolves the provider and wraps the result in a new EditDeviceUseCase. No
   * state other than the provider is kept between calls.
   */
  @Override
  public EditDeviceUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static EditDeviceUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new EditDeviceUseCase_Factory(apiServiceProvider);
  }

  public static EditDeviceUseCase newInstance(ApiService apiService) {
    return new EditDeviceUseCase(apiService);
  }
}
