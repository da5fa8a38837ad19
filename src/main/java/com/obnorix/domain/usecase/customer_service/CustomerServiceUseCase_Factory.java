/*
 * Builds CustomerServiceUseCase objects under Dagger's Factory contract. Each time an instance is
 * requested, it pulls the ApiService dependency from a stored provider.
 */
package com.obnorix.domain.usecase.customer_service;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerServiceUseCase_Factory implements Factory<CustomerServiceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public CustomerServiceUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call constructs a new use case and asks the provider again. Whether callers share one
   * ApiService depends on how that provider is bound, not on this factory.
   */
  @Override
  public CustomerServiceUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CustomerServiceUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CustomerServiceUseCase_Factory(apiServiceProvider);
  }

  public static CustomerServiceUseCase newInstance(ApiService apiService) {
    return new CustomerServiceUseCase(apiService);
  }
}
