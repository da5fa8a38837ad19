/*
 * Creates ConfirmNewDeviceUseCase instances under Dagger's Factory contract, with an ApiService
 * taken from the stored provider.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmNewDeviceUseCase_Factory implements Factory<ConfirmNewDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public ConfirmNewDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ConfirmNewDeviceUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Static wiring entry point. It only stores the provider, so nothing is resolved and no use case
   * exists until get is called on the returned factory.
   */
  public static ConfirmNewDeviceUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ConfirmNewDeviceUseCase_Factory(apiServiceProvider);
  }

  public static ConfirmNewDeviceUseCase newInstance(ApiService apiService) {
    return new ConfirmNewDeviceUseCase(apiService);
  }
}
