/*
 * Builds GetUnreadMessagesCountUseCase for Dagger: the held ApiService provider is resolved in
 * get(), and newInstance passes that service to the use-case constructor.
 */
package com.obnorix.domain.usecase.message;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUnreadMessagesCountUseCase_Factory implements Factory<GetUnreadMessagesCountUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  public GetUnreadMessagesCountUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetUnreadMessagesCountUseCase get() {
    return newInstance(apiServiceProvider.get());
  }

  public static GetUnreadMessagesCountUseCase_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new GetUnreadMessagesCountUseCase_Factory(apiServiceProvider);
  }

  /**
   * Constructs the use case from an ApiService already in hand, with no provider lookup; get()
   * delegates here so both paths build it the same way.
   */
  public static GetUnreadMessagesCountUseCase newInstance(ApiService apiService) {
    return new GetUnreadMessagesCountUseCase(apiService);
  }
}
