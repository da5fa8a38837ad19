/*
 * Supplies RemoveDeviceUseCase instances via Dagger from two dependencies: an ApiService and a
 * CheckUserAuthenticatedUseCase. The constructor and create only record the providers. get
 * resolves both and forwards them in constructor order to newInstance.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveDeviceUseCase_Factory implements Factory<RemoveDeviceUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Source of the second constructor argument. It is consulted anew on every get, so this factory
   * adds no sharing of its own.
   */
  private final Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider;

  public RemoveDeviceUseCase_Factory(Provider<ApiService> apiServiceProvider,
      Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.checkUserAuthenticatedUseCaseProvider = checkUserAuthenticatedUseCaseProvider;
  }

  /**
   * Arguments are evaluated left to right, so the ApiService is resolved first. A failure there
   * leaves the authentication provider uncalled and no use case is built.
   */
  @Override
  public RemoveDeviceUseCase get() {
    return newInstance(apiServiceProvider.get(), checkUserAuthenticatedUseCaseProvider.get());
  }

  public static RemoveDeviceUseCase_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider) {
    return new RemoveDeviceUseCase_Factory(apiServiceProvider, checkUserAuthenticatedUseCaseProvider);
  }

  public static RemoveDeviceUseCase newInstance(ApiService apiService,
      CheckUserAuthenticatedUseCase checkUserAuthenticatedUseCase) {
    return new RemoveDeviceUseCase(apiService, checkUserAuthenticatedUseCase);
  }
}
