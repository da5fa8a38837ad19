/*
 * Produces GetDeviceByMacUseCase objects via Dagger's Factory contract from two dependencies, an
 * ApiService and a CheckUserAuthenticatedUseCase, each from its own provider. The constructor and
 * create only store the two providers. get resolves both and hands them to newInstance, which
 * calls the use case constructor directly.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeviceByMacUseCase_Factory implements Factory<GetDeviceByMacUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Supplies the second constructor argument. It is resolved on every get call, so a fresh or
   * shared authentication use case depends on this provider's binding.
   */
  private final Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider;

  public GetDeviceByMacUseCase_Factory(Provider<ApiService> apiServiceProvider,
      Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.checkUserAuthenticatedUseCaseProvider = checkUserAuthenticatedUseCaseProvider;
  }

  /**
   * Java evaluates arguments left to right, so the ApiService provider runs before the
   * authentication provider. If the first throws, the second is never called.
   */
  @Override
  public GetDeviceByMacUseCase get() {
    return newInstance(apiServiceProvider.get(), checkUserAuthenticatedUseCaseProvider.get());
  }

  public static GetDeviceByMacUseCase_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider) {
    return new GetDeviceByMacUseCase_Factory(apiServiceProvider, checkUserAuthenticatedUseCaseProvider);
  }

  public static GetDeviceByMacUseCase newInstance(ApiService apiService,
      CheckUserAuthenticatedUseCase checkUserAuthenticatedUseCase) {
    return new GetDeviceByMacUseCase(apiService, checkUserAuthenticatedUseCase);
  }
}
