/*
 * Supplies GetDeviceScheduleUseCase to Dagger; get() asks the held provider for an ApiService and
 * newInstance constructs the use case with it.
 */
package com.obnorix.domain.usecase.schedule;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeviceScheduleUseCase_Factory implements Factory<GetDeviceScheduleUseCase> {
  /**
   * Holds the provider rather than the service, so the ApiService lookup waits until each get()
   * call and may return a different instance each time if the binding allows.
   */
  private final Provider<ApiService> apiServiceProvider;

  public GetDeviceScheduleUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetDeviceScheduleUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static GetDeviceScheduleUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetDeviceScheduleUseCase_Factory(apiServiceProvider);
  }

  public static GetDeviceScheduleUseCase newInstance(ApiService apiService) {
    return new GetDeviceScheduleUseCase(apiService);
  }
}
