/*
 * Supplies ActivateScheduleUseCase to Dagger; get() pulls an ApiService from the held provider and
 * newInstance builds the use case from it.
 */
package com.obnorix.domain.usecase.schedule;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivateScheduleUseCase_Factory implements Factory<ActivateScheduleUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public ActivateScheduleUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ActivateScheduleUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Only wraps the provider. Nothing is resolved until get() is called, so a provider that fails
   * does so then rather than here.
   */
  public static ActivateScheduleUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ActivateScheduleUseCase_Factory(apiServiceProvider);
  }

  public static ActivateScheduleUseCase newInstance(ApiService apiService) {
    return new ActivateScheduleUseCase(apiService);
  }
}
