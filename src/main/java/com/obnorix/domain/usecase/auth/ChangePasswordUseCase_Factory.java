/*
 * Makes ChangePasswordUseCase objects by reading an ApiService from the held provider on each
 * get() and passing it through newInstance to the constructor. create() only wraps the provider in
 * a new factory.
 */
package com.obnorix.domain.usecase.auth;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordUseCase_Factory implements Factory<ChangePasswordUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public ChangePasswordUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChangePasswordUseCase get() {
    // Each call builds a separate use case; nothing is kept between calls.
    return newInstance(apiServiceProvider.get());
  }

  public static ChangePasswordUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ChangePasswordUseCase_Factory(apiServiceProvider);
  }

  public static ChangePasswordUseCase newInstance(ApiService apiService) {
    return new ChangePasswordUseCase(apiService);
  }
}
