/*
 * Supplies GetScheduleByIdUseCase to Dagger: get() resolves the ApiService provider and
 * newInstance hands the service to the use-case constructor.
 */
package com.obnorix.domain.usecase.schedule;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetScheduleByIdUseCase_Factory implements Factory<GetScheduleByIdUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public GetScheduleByIdUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call yields a separate use case; whether they share one ApiService depends on the
   * provider's binding.
   */
  @Override
  public GetScheduleByIdUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static GetScheduleByIdUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetScheduleByIdUseCase_Factory(apiServiceProvider);
  }

  public static GetScheduleByIdUseCase newInstance(ApiService apiService) {
    return new GetScheduleByIdUseCase(apiService);
  }
}
