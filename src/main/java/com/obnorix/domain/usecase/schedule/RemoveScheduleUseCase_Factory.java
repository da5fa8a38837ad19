/*
 * Supplies RemoveScheduleUseCase to Dagger: get() resolves the held ApiService provider and
 * newInstance builds the use case around that service.
 */
package com.obnorix.domain.usecase.schedule;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveScheduleUseCase_Factory implements Factory<RemoveScheduleUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public RemoveScheduleUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * A fresh use case comes back on every call, built around whatever ApiService the provider
   * returns then.
   */
  @Override
  public RemoveScheduleUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static RemoveScheduleUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RemoveScheduleUseCase_Factory(apiServiceProvider);
  }

  public static RemoveScheduleUseCase newInstance(ApiService apiService) {
    return new RemoveScheduleUseCase(apiService);
  }
}
