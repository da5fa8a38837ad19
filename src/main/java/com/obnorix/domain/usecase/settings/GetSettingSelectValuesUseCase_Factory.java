/*
 * Produces GetSettingSelectValuesUseCase objects for Dagger: get asks the held Provider for an
 * ApiService, and newInstance builds a fresh use case from it.
 */
package com.obnorix.domain.usecase.settings;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSettingSelectValuesUseCase_Factory implements Factory<GetSettingSelectValuesUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public GetSettingSelectValuesUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetSettingSelectValuesUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Returns a new factory on each call because every factory keeps its own Provider, unlike the
   * dependency-free DateManager factory, which is shared.
   */
  public static GetSettingSelectValuesUseCase_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new GetSettingSelectValuesUseCase_Factory(apiServiceProvider);
  }

  public static GetSettingSelectValuesUseCase newInstance(ApiService apiService) {
    return new GetSettingSelectValuesUseCase(apiService);
  }
}
