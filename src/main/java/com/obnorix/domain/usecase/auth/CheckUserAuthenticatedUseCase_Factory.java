/*
 * Makes CheckUserAuthenticatedUseCase objects, which take an AuthSessionStore rather than an
 * ApiService. Each get() asks the stored provider for a store and passes it through newInstance to
 * the constructor. When that provider is built on AuthSessionStore_Factory, every call also builds
 * a new store around a SharedPreferences.
 */
package com.obnorix.domain.usecase.auth;

import com.obnorix.domain.store.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckUserAuthenticatedUseCase_Factory implements Factory<CheckUserAuthenticatedUseCase> {
  private final Provider<AuthSessionStore> authSessionStoreProvider;

  public CheckUserAuthenticatedUseCase_Factory(
      Provider<AuthSessionStore> authSessionStoreProvider) {
    this.authSessionStoreProvider = authSessionStoreProvider;
  }

  @Override
  public CheckUserAuthenticatedUseCase get() {
    // A new use case per call; it sees only the store the provider returns at that moment.
    return newInstance(authSessionStoreProvider.get());
  }

  public static CheckUserAuthenticatedUseCase_Factory create(
      Provider<AuthSessionStore> authSessionStoreProvider) {
    return new CheckUserAuthenticatedUseCase_Factory(authSessionStoreProvider);
  }

  public static CheckUserAuthenticatedUseCase newInstance(AuthSessionStore authSessionStore) {
    return new CheckUserAuthenticatedUseCase(authSessionStore);
  }
}
