/*
 * Builds LogoutUseCase objects from a PushSubscribeManager provider and an AuthSessionStore
 * provider, both held from construction. Each get() takes one value from each and passes them,
 * manager first, through newInstance to the constructor. A provider built on
 * PushSubscribeManager_Factory pulls its own AuthSessionStore, so two store objects can result
 * unless that provider returns a shared one.
 */
package com.obnorix.domain.usecase.auth;

import com.obnorix.domain.controller.push.PushSubscribeManager;
import com.obnorix.domain.store.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<PushSubscribeManager> pushSubscribeManagerProvider;

  private final Provider<AuthSessionStore> storeProvider;

  public LogoutUseCase_Factory(Provider<PushSubscribeManager> pushSubscribeManagerProvider,
      Provider<AuthSessionStore> storeProvider) {
    this.pushSubscribeManagerProvider = pushSubscribeManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public LogoutUseCase get() {
    // The push manager is fetched before the store because Java evaluates arguments left to right;
    // each call yields a new LogoutUseCase.
    return newInstance(pushSubscribeManagerProvider.get(), storeProvider.get());
  }

  public static LogoutUseCase_Factory create(
      Provider<PushSubscribeManager> pushSubscribeManagerProvider,
      Provider<AuthSessionStore> storeProvider) {
    return new LogoutUseCase_Factory(pushSubscribeManagerProvider, storeProvider);
  }

  public static LogoutUseCase newInstance(PushSubscribeManager pushSubscribeManager,
      AuthSessionStore store) {
    return new LogoutUseCase(pushSubscribeManager, store);
  }
}
