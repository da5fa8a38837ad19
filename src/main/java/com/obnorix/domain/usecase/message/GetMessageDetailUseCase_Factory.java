/*
 * Provides GetMessageDetailUseCase instances within Dagger by resolving an ApiService from its
 * provider in get() and passing it through newInstance to the use-case constructor.
 */
package com.obnorix.domain.usecase.message;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMessageDetailUseCase_Factory implements Factory<GetMessageDetailUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public GetMessageDetailUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Nothing is cached: every call builds a separate use case around whatever ApiService the
   * provider returns at that time.
   */
  @Override
  public GetMessageDetailUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static GetMessageDetailUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetMessageDetailUseCase_Factory(apiServiceProvider);
  }

  public static GetMessageDetailUseCase newInstance(ApiService apiService) {
    return new GetMessageDetailUseCase(apiService);
  }
}
