/*
 * Supplies AddNewDeviceUseCase instances through Dagger's Factory interface. The ApiService is
 * obtained from the provider passed in at construction.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddNewDeviceUseCase_Factory implements Factory<AddNewDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public AddNewDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The provider is read here rather than in the constructor. A null provider therefore fails with
   * NullPointerException only when an instance is first requested.
   */
  @Override
  public AddNewDeviceUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AddNewDeviceUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new AddNewDeviceUseCase_Factory(apiServiceProvider);
  }

  public static AddNewDeviceUseCase newInstance(ApiService apiService) {
    return new AddNewDeviceUseCase(apiService);
  }
}
