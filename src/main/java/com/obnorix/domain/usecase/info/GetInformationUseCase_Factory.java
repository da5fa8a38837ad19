/*
 * Supplies GetInformationUseCase objects to Dagger: get() asks the stored provider for an
 * ApiService and passes it to newInstance, which runs the use-case constructor.
 */
package com.obnorix.domain.usecase.info;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInformationUseCase_Factory implements Factory<GetInformationUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public GetInformationUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call constructs a new use case. The provider is queried again on every call, not once
   * when the factory is built.
   */
  @Override
  public GetInformationUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static GetInformationUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetInformationUseCase_Factory(apiServiceProvider);
  }

  public static GetInformationUseCase newInstance(ApiService apiService) {
    return new GetInformationUseCase(apiService);
  }
}
