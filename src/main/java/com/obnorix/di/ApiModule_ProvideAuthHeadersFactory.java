/*
 * Supplies AuthHeaders to Dagger by having the ApiModule instance build them from an
 * AuthSessionStore. Each get call asks the store provider for a store and passes it with the
 * module to the static provideAuthHeaders, which runs the module method and checks its result for
 * null.
 */
package com.obnorix.di;

import com.obnorix.domain.api.AuthHeaders;
import com.obnorix.domain.store.AuthSessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideAuthHeadersFactory implements Factory<AuthHeaders> {
  private final ApiModule module;

  private final Provider<AuthSessionStore> storeProvider;

  public ApiModule_ProvideAuthHeadersFactory(ApiModule module,
      Provider<AuthSessionStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public AuthHeaders get() {
    // Nothing is cached here, so every call runs the module method again.
    return provideAuthHeaders(module, storeProvider.get());
  }

  public static ApiModule_ProvideAuthHeadersFactory create(ApiModule module,
      Provider<AuthSessionStore> storeProvider) {
    return new ApiModule_ProvideAuthHeadersFactory(module, storeProvider);
  }

  public static AuthHeaders provideAuthHeaders(ApiModule module, AuthSessionStore store) {
    // A null returned by the module method raises an exception at this point instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(module.provideAuthHeaders(store));
  }
}
