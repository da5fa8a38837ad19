/*
 * Supplies SetCurrentLanguageKeyUseCase objects to Dagger; get() resolves an AuthSessionStore from
 * the stored provider and feeds it to newInstance, which constructs the use case.
 */
package com.obnorix.domain.usecase.language;

import com.obnorix.domain.store.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetCurrentLanguageKeyUseCase_Factory implements Factory<SetCurrentLanguageKeyUseCase> {
  private final Provider<AuthSessionStore> storeProvider;

  public SetCurrentLanguageKeyUseCase_Factory(Provider<AuthSessionStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public SetCurrentLanguageKeyUseCase get() {
    return newInstance(storeProvider.get());
  }

  /**
   * Does the same as the public constructor. The provider is only stored here, not resolved, so
   * the store is looked up later, on each get().
   */
  public static SetCurrentLanguageKeyUseCase_Factory create(
      Provider<AuthSessionStore> storeProvider) {
    return new SetCurrentLanguageKeyUseCase_Factory(storeProvider);
  }

  public static SetCurrentLanguageKeyUseCase newInstance(AuthSessionStore store) {
    return new SetCurrentLanguageKeyUseCase(store);
  }
}
