/*
 * Assembles GetDeviceListUseCase instances for Dagger from three providers: an ApiService, a
 * CheckUserAuthenticatedUseCase and an AuthSessionStore. The constructor and create only keep the
 * providers. get resolves all three in one call and passes them to newInstance, which invokes the
 * use case constructor.
 */
package com.obnorix.domain.usecase.device;

import com.obnorix.domain.api.ApiService;
import com.obnorix.domain.store.AuthSessionStore;
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeviceListUseCase_Factory implements Factory<GetDeviceListUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider;

  /**
   * Supplies the third constructor argument. All three values are passed positionally, so the
   * order here must match the GetDeviceListUseCase constructor's parameter order.
   */
  private final Provider<AuthSessionStore> authStoreProvider;

  public GetDeviceListUseCase_Factory(Provider<ApiService> apiServiceProvider,
      Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider,
      Provider<AuthSessionStore> authStoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.checkUserAuthenticatedUseCaseProvider = checkUserAuthenticatedUseCaseProvider;
    this.authStoreProvider = authStoreProvider;
  }

  /**
   * Providers are resolved left to right: ApiService, then the authentication use case, then the
   * store. An exception from an earlier provider stops the later ones from being called.
   */
  @Override
  public GetDeviceListUseCase get() {
    return newInstance(apiServiceProvider.get(), checkUserAuthenticatedUseCaseProvider.get(), authStoreProvider.get());
  }

  public static GetDeviceListUseCase_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<CheckUserAuthenticatedUseCase> checkUserAuthenticatedUseCaseProvider,
      Provider<AuthSessionStore> authStoreProvider) {
    return new GetDeviceListUseCase_Factory(apiServiceProvider, checkUserAuthenticatedUseCaseProvider, authStoreProvider);
  }

  public static GetDeviceListUseCase newInstance(ApiService apiService,
      CheckUserAuthenticatedUseCase checkUserAuthenticatedUseCase, AuthSessionStore authStore) {
    return new GetDeviceListUseCase(apiService, checkUserAuthenticatedUseCase, authStore);
  }
}
