/*
 * Supplies GetCurrentLanguageKeyUseCase objects to Dagger, wrapping an AuthSessionStore provider:
 * get() resolves the store and newInstance hands it to the use-case constructor.
 */
package com.obnorix.domain.usecase.language;

import com.obnorix.domain.store.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentLanguageKeyUseCase_Factory implements Factory<GetCurrentLanguageKeyUseCase> {
  private final Provider<AuthSessionStore> storeProvider;

  public GetCurrentLanguageKeyUseCase_Factory(Provider<AuthSessionStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public GetCurrentLanguageKeyUseCase get() {
    return newInstance(storeProvider.get());
  }

  public static GetCurrentLanguageKeyUseCase_Factory create(
      Provider<AuthSessionStore> storeProvider) {
    return new GetCurrentLanguageKeyUseCase_Factory(storeProvider);
  }

  /**
   * Builds the use case without any provider, from an AuthSessionStore the caller already holds;
   * get() also goes through here, so both paths construct it the same way.
   */
  public static GetCurrentLanguageKeyUseCase newInstance(AuthSessionStore store) {
    return new GetCurrentLanguageKeyUseCase(store);
  }
}
