/*
 * Produces GetAccessDeviceUseCase objects, each built around the ApiService that the stored
 * provider returns when get() runs. newInstance holds the constructor call, so code that already
 * has an ApiService can skip the provider.
 */
package com.obnorix.domain.usecase.access;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAccessDeviceUseCase_Factory implements Factory<GetAccessDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public GetAccessDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetAccessDeviceUseCase get() {
    // A fresh use case per call; only the ApiService may be shared, depending on the provider.
    return newInstance(apiServiceProvider.get());
  }

  public static GetAccessDeviceUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetAccessDeviceUseCase_Factory(apiServiceProvider);
  }

  public static GetAccessDeviceUseCase newInstance(ApiService apiService) {
    return new GetAccessDeviceUseCase(apiService);
  }
}
