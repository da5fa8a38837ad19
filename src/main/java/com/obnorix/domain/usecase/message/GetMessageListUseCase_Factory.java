/*
 * Provides GetMessageListUseCase instances for Dagger; get() draws an ApiService from the held
 * provider and newInstance wraps it in a new use case.
 */
package com.obnorix.domain.usecase.message;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMessageListUseCase_Factory implements Factory<GetMessageListUseCase> {
  /**
   * Kept unresolved so the ApiService is fetched only when get() runs, not when the factory is
   * built.
   */
  private final Provider<ApiService> apiServiceProvider;

  public GetMessageListUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetMessageListUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static GetMessageListUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetMessageListUseCase_Factory(apiServiceProvider);
  }

  public static GetMessageListUseCase newInstance(ApiService apiService) {
    return new GetMessageListUseCase(apiService);
  }
}
