/*
 * Builds NotificationSubscribeUseCase for Dagger from two dependencies, a GetFCMTokenUseCase and
 * an ApiService, each held as a provider. get() resolves both, and newInstance passes them to the
 * use-case constructor in that order.
 */
package com.obnorix.domain.usecase.push;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSubscribeUseCase_Factory implements Factory<NotificationSubscribeUseCase> {
  private final Provider<GetFCMTokenUseCase> getFCMTokenUseCaseProvider;

  private final Provider<ApiService> apiServiceProvider;

  public NotificationSubscribeUseCase_Factory(
      Provider<GetFCMTokenUseCase> getFCMTokenUseCaseProvider,
      Provider<ApiService> apiServiceProvider) {
    this.getFCMTokenUseCaseProvider = getFCMTokenUseCaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The token use case provider is resolved before the ApiService provider, since Java evaluates
   * arguments left to right. newInstance and the constructor both take their arguments in this
   * same order.
   */
  @Override
  public NotificationSubscribeUseCase get() {
    return newInstance(getFCMTokenUseCaseProvider.get(), apiServiceProvider.get());
  }

  public static NotificationSubscribeUseCase_Factory create(
      Provider<GetFCMTokenUseCase> getFCMTokenUseCaseProvider,
      Provider<ApiService> apiServiceProvider) {
    return new NotificationSubscribeUseCase_Factory(getFCMTokenUseCaseProvider, apiServiceProvider);
  }

  public static NotificationSubscribeUseCase newInstance(
      GetFCMTokenUseCase getFCMTokenUseCase, ApiService apiService) {
    return new NotificationSubscribeUseCase(getFCMTokenUseCase, apiService);
  }
}
