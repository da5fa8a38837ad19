/*
 * Builds SetAuthorizedDataUseCase objects from a PushSubscribeManager provider and an
 * AuthSessionStore provider. Each get() takes one value from each and passes them, manager first,
 * through newInstance to the constructor. LoginUseCase_Factory and RegisterUseCase_Factory both
 * take a SetAuthorizedDataUseCase provider, so when that provider is built on this factory,
 * building either use case runs this get() as well.
 */
package com.obnorix.domain.usecase.auth;

import com.obnorix.domain.controller.push.PushSubscribeManager;
import com.obnorix.domain.store.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetAuthorizedDataUseCase_Factory implements Factory<SetAuthorizedDataUseCase> {
  private final Provider<PushSubscribeManager> pushSubscribeManagerProvider;

  private final Provider<AuthSessionStore> storeProvider;

  public SetAuthorizedDataUseCase_Factory(
      Provider<PushSubscribeManager> pushSubscribeManagerProvider,
      Provider<AuthSessionStore> storeProvider) {
    this.pushSubscribeManagerProvider = pushSubscribeManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public SetAuthorizedDataUseCase get() {
    // Arguments are evaluated left to right, so the push manager, and with it any store it pulls,
    // is fetched before this store; each call builds a new use case.
    return newInstance(pushSubscribeManagerProvider.get(), storeProvider.get());
  }

  public static SetAuthorizedDataUseCase_Factory create(
      Provider<PushSubscribeManager> pushSubscribeManagerProvider,
      Provider<AuthSessionStore> storeProvider) {
    return new SetAuthorizedDataUseCase_Factory(pushSubscribeManagerProvider, storeProvider);
  }

  public static SetAuthorizedDataUseCase newInstance(PushSubscribeManager pushSubscribeManager,
      AuthSessionStore store) {
    return new SetAuthorizedDataUseCase(pushSubscribeManager, store);
  }
}
