/*
 * Supplies AddScheduleEventUseCase to Dagger by resolving an ApiService in get() and passing it to
 * newInstance, which calls the use-case constructor.
 */
package com.obnorix.domain.usecase.schedule;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddScheduleEventUseCase_Factory implements Factory<AddScheduleEventUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public AddScheduleEventUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Every call yields a new use case. Nothing is cached in this factory, and the ApiService comes
   * from the provider each time.
   */
  @Override
  public AddScheduleEventUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AddScheduleEventUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new AddScheduleEventUseCase_Factory(apiServiceProvider);
  }

  public static AddScheduleEventUseCase newInstance(ApiService apiService) {
    return new AddScheduleEventUseCase(apiService);
  }
}
