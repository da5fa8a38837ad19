/*
 * Supplies RemoveScheduleEventUseCase to Dagger; get() draws an ApiService from the stored
 * provider and passes it via newInstance into a new use case.
 */
package com.obnorix.domain.usecase.schedule;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveScheduleEventUseCase_Factory implements Factory<RemoveScheduleEventUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public RemoveScheduleEventUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoveScheduleEventUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Stores the provider without resolving it, so the ApiService is looked up only when get() runs.
   */
  public static RemoveScheduleEventUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RemoveScheduleEventUseCase_Factory(apiServiceProvider);
  }

  public static RemoveScheduleEventUseCase newInstance(ApiService apiService) {
    return new RemoveScheduleEventUseCase(apiService);
  }
}
