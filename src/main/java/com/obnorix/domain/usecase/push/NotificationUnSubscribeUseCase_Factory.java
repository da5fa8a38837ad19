/*
 * Builds NotificationUnSubscribeUseCase for Dagger from a GetFCMTokenUseCase provider and an
 * ApiService provider, which the constructor stores without resolving. get() resolves both, and
 * newInstance forwards them to the use-case constructor.
 */
package com.obnorix.domain.usecase.push;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationUnSubscribeUseCase_Factory implements Factory<NotificationUnSubscribeUseCase> {
  private final Provider<GetFCMTokenUseCase> getFCMTokenUseCaseProvider;

  private final Provider<ApiService> apiServiceProvider;

  public NotificationUnSubscribeUseCase_Factory(
      Provider<GetFCMTokenUseCase> getFCMTokenUseCaseProvider,
      Provider<ApiService> apiServiceProvider) {
    this.getFCMTokenUseCaseProvider = getFCMTokenUseCaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NotificationUnSubscribeUseCase get() {
    return newInstance(getFCMTokenUseCaseProvider.get(), apiServiceProvider.get());
  }

  public static NotificationUnSubscribeUseCase_Factory create(
      Provider<GetFCMTokenUseCase> getFCMTokenUseCaseProvider,
      Provider<ApiService> apiServiceProvider) {
    return new NotificationUnSubscribeUseCase_Factory(getFCMTokenUseCaseProvider, apiServiceProvider);
  }

  /**
   * Argument order matters: the token use case comes first and the ApiService second, matching the
   * use-case constructor. Both are passed in directly here, with no provider involved.
   */
  public static NotificationUnSubscribeUseCase newInstance(
      GetFCMTokenUseCase getFCMTokenUseCase, ApiService apiService) {
    return new NotificationUnSubscribeUseCase(getFCMTokenUseCase, apiService);
  }
}
