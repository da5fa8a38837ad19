/*
 * Supplies EditScheduleEventUseCase to Dagger: the stored ApiService provider is resolved inside
 * get(), and newInstance wraps the result in a new use case.
 */
package com.obnorix.domain.usecase.schedule;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditScheduleEventUseCase_Factory implements Factory<EditScheduleEventUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public EditScheduleEventUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EditScheduleEventUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static EditScheduleEventUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new EditScheduleEventUseCase_Factory(apiServiceProvider);
  }

  /**
   * Direct construction path with no provider. get() routes through it, so a change to the
   * use-case constructor's parameters is made here once.
   */
  public static EditScheduleEventUseCase newInstance(ApiService apiService) {
    return new EditScheduleEventUseCase(apiService);
  }
}
