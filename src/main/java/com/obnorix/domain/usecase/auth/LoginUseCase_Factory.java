/*
 * Builds LoginUseCase objects from two providers: one for ApiService and one for
 * SetAuthorizedDataUseCase. Each get() takes one value from each and passes both to newInstance,
 * which calls the LoginUseCase constructor. SetAuthorizedDataUseCase_Factory needs a
 * PushSubscribeManager and an AuthSessionStore, so a provider built on it pulls those in as well.
 */
package com.obnorix.domain.usecase.auth;

import com.obnorix.domain.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SetAuthorizedDataUseCase> setAuthorizedDataUseCaseProvider;

  public LoginUseCase_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SetAuthorizedDataUseCase> setAuthorizedDataUseCaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.setAuthorizedDataUseCaseProvider = setAuthorizedDataUseCaseProvider;
  }

  @Override
  public LoginUseCase get() {
    // Arguments are evaluated left to right, so the ApiService is fetched before the
    // SetAuthorizedDataUseCase; a new LoginUseCase is built on every call.
    return newInstance(apiServiceProvider.get(), setAuthorizedDataUseCaseProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SetAuthorizedDataUseCase> setAuthorizedDataUseCaseProvider) {
    return new LoginUseCase_Factory(apiServiceProvider, setAuthorizedDataUseCaseProvider);
  }

  public static LoginUseCase newInstance(ApiService apiService,
      SetAuthorizedDataUseCase setAuthorizedDataUseCase) {
    return new LoginUseCase(apiService, setAuthorizedDataUseCase);
  }
}
