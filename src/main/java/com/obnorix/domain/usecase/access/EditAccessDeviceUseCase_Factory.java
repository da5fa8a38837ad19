/*
 * Supplies EditAccessDeviceUseCase objects by asking the stored ApiService provider for a value on
 * each get() and passing it through newInstance to the constructor. create() and the public
 * constructor both just keep the provider for later calls.
 */
package com.obnorix.domain.usecase.access;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditAccessDeviceUseCase_Factory implements Factory<EditAccessDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public EditAccessDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EditAccessDeviceUseCase get() {
    // Each call returns a distinct use case object, even when the provider returns the same
    // ApiService.
    return newInstance(apiServiceProvider.get());
  }

  public static EditAccessDeviceUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new EditAccessDeviceUseCase_Factory(apiServiceProvider);
  }

  public static EditAccessDeviceUseCase newInstance(ApiService apiService) {
    return new EditAccessDeviceUseCase(apiService);
  }
}
