/*
 * Supplies GetCurrentUserUseCase objects to Dagger from two dependencies, an ApiService and an
 * AuthSessionStore. Each comes from its own Provider when get runs and is passed to newInstance.
 */
package com.obnorix.domain.usecase.user;

import com.obnorix.domain.api.ApiService;
import com.obnorix.domain.store.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentUserUseCase_Factory implements Factory<GetCurrentUserUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AuthSessionStore> authSessionStoreProvider;

  public GetCurrentUserUseCase_Factory(Provider<ApiService> apiServiceProvider,
      Provider<AuthSessionStore> authSessionStoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authSessionStoreProvider = authSessionStoreProvider;
  }

  @Override
  public GetCurrentUserUseCase get() {
    // Both Providers are queried on every call, ApiService first, and the values reach the
    // constructor in that same order; swapping the arguments would not compile because their types
    // differ.
    return newInstance(apiServiceProvider.get(), authSessionStoreProvider.get());
  }

  public static GetCurrentUserUseCase_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<AuthSessionStore> authSessionStoreProvider) {
    return new GetCurrentUserUseCase_Factory(apiServiceProvider, authSessionStoreProvider);
  }

  public static GetCurrentUserUseCase newInstance(ApiService apiService,
      AuthSessionStore authSessionStore) {
    return new GetCurrentUserUseCase(apiService, authSessionStore);
  }
}
