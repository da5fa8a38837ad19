/*
 * Builds MarkReadMessageUseCase for Dagger: get() takes an ApiService from the stored provider and
 * newInstance constructs the use case around it.
 */
package com.obnorix.domain.usecase.message;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkReadMessageUseCase_Factory implements Factory<MarkReadMessageUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public MarkReadMessageUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Returns a fresh use case on each call; the provider's binding decides whether the ApiService
   * behind it is shared.
   */
  @Override
  public MarkReadMessageUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MarkReadMessageUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MarkReadMessageUseCase_Factory(apiServiceProvider);
  }

  public static MarkReadMessageUseCase newInstance(ApiService apiService) {
    return new MarkReadMessageUseCase(apiService);
  }
}
