/*
 * Builds GetFCMTokenUseCase for Dagger from an AuthSessionStore: get() resolves the store from the
 * held provider and newInstance passes it to the use-case constructor.
 */
package com.obnorix.domain.usecase.push;

import com.obnorix.domain.store.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFCMTokenUseCase_Factory implements Factory<GetFCMTokenUseCase> {
  private final Provider<AuthSessionStore> authSessionStoreProvider;

  public GetFCMTokenUseCase_Factory(Provider<AuthSessionStore> authSessionStoreProvider) {
    this.authSessionStoreProvider = authSessionStoreProvider;
  }

  /**
   * Resolves the store at call time, so each call returns a new use case. Whether the store
   * instance is shared depends on the provider's binding.
   */
  @Override
  public GetFCMTokenUseCase get() {
    return newInstance(authSessionStoreProvider.get());
  }

  public static GetFCMTokenUseCase_Factory create(
      Provider<AuthSessionStore> authSessionStoreProvider) {
    return new GetFCMTokenUseCase_Factory(authSessionStoreProvider);
  }

  public static GetFCMTokenUseCase newInstance(AuthSessionStore authSessionStore) {
    return new GetFCMTokenUseCase(authSessionStore);
  }
}
