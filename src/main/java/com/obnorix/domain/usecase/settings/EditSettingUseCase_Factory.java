/*
 * Supplies EditSettingUseCase objects to Dagger. get pulls an ApiService from the stored Provider
 * and passes it to newInstance, which constructs a new use case on every call.
 */
package com.obnorix.domain.usecase.settings;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditSettingUseCase_Factory implements Factory<EditSettingUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public EditSettingUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EditSettingUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static EditSettingUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new EditSettingUseCase_Factory(apiServiceProvider);
  }

  /**
   * Builds the use case from an ApiService the caller already holds, without going through the
   * Provider.
   */
  public static EditSettingUseCase newInstance(ApiService apiService) {
    return new EditSettingUseCase(apiService);
  }
}
